package app.viewmodel.settings;

import app.repository.ApiRepository;
import com.vellaria.cn.app.ui.settings.SoftwareUpdateViewModel;

/** Builds a new SoftwareUpdateViewModel on every call from the graph's repositories. */
public final class SoftwareUpdateViewModelFactory {
    public static SoftwareUpdateViewModel create(ApiRepository apiRepository) {
        return new SoftwareUpdateViewModel(apiRepository);
    }
}
