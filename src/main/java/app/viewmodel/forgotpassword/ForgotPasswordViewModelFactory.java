package app.viewmodel.forgotpassword;

import app.repository.ApiRepository;
import com.vellaria.cn.app.ui.forgotpassword.ForgotPasswordViewModel;

/** Builds a new ForgotPasswordViewModel on every call from the graph's repositories. */
public final class ForgotPasswordViewModelFactory {
    public static ForgotPasswordViewModel create(ApiRepository apiRepository) {
        return new ForgotPasswordViewModel(apiRepository);
    }
}
