package app.viewmodel.profile;

import app.repository.ApiRepository;
import com.vellaria.cn.app.ui.profile.viewmodel.ChangePasswordViewModel;

/** Builds a new ChangePasswordViewModel on every call from the graph's repositories. */
public final class ChangePasswordViewModelFactory {
    public static ChangePasswordViewModel create(ApiRepository apiRepository) {
        return new ChangePasswordViewModel(apiRepository);
    }
}
