package app.viewmodel.common;

import app.repository.ApiRepository;
import com.vellaria.cn.app.ui.common.viewmodel.OtpFirstTimeActivationViewModel;

/** Builds a new OtpFirstTimeActivationViewModel on every call from the graph's repositories. */
public final class OtpFirstTimeActivationViewModelFactory {
    public static OtpFirstTimeActivationViewModel create(ApiRepository apiRepository) {
        return new OtpFirstTimeActivationViewModel(apiRepository);
    }
}
