/*
 * Builds a new account view model on every call, passing both repositories straight to its
 * constructor with no caching or null checks.
 */
package lc;

import app.repository.ApiRepository;
import app.repository.MobileResourceRepository;
import com.vellaria.cn.app.ui.account.viewmodel.AccountViewModel;

public final class AccountViewModelFactory {
    public static AccountViewModel create(ApiRepository apiRepository, MobileResourceRepository mobileResourceRepository) {
        return new AccountViewModel(apiRepository, mobileResourceRepository);
    }
}
