/*
 * Creates a fresh withdrawal account details view model on each call, handing the repository to
 * its constructor unchanged.
 */
package lc;

import app.repository.ApiRepository;
import com.vellaria.cn.app.ui.account.viewmodel.WithdrawalAccountDetailsViewModel;

public final class WithdrawalDetailsViewModelFactory {
    public static WithdrawalAccountDetailsViewModel create(ApiRepository apiRepository) {
        return new WithdrawalAccountDetailsViewModel(apiRepository);
    }
}
