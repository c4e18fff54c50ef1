package lc;

import app.repository.ApiRepository;
import app.repository.MobileResourceRepository;
import com.vellaria.cn.app.ui.account.viewmodel.AccountViewModel;
import ng.ViewModelFactory;

public final class AccountViewModelFactory implements ViewModelFactory {
    /**
     * Builds a new view model on every call; both repositories go straight to its constructor.
     */
    public static AccountViewModel create(ApiRepository apiRepository, MobileResourceRepository mobileResourceRepository) {
        return new AccountViewModel(apiRepository, mobileResourceRepository);
    }
}
