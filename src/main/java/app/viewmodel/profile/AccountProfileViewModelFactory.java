package app.viewmodel.profile;

import app.repository.ApiRepository;
import com.vellaria.cn.app.ui.profile.viewmodel.AccountProfileViewModel;

/** Builds a new AccountProfileViewModel on every call from the graph's repositories. */
public final class AccountProfileViewModelFactory {
    public static AccountProfileViewModel create(ApiRepository apiRepository) {
        return new AccountProfileViewModel(apiRepository);
    }
}
