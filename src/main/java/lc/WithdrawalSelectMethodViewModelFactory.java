/*
 * Creates a new withdrawal select method view model on each call, passing the repository unchanged
 * to its constructor.
 */
package lc;

import app.repository.ApiRepository;
import com.vellaria.cn.app.ui.account.viewmodel.WithdrawalSelectMethodViewModel;

public final class WithdrawalSelectMethodViewModelFactory {
    public static WithdrawalSelectMethodViewModel create(ApiRepository apiRepository) {
        return new WithdrawalSelectMethodViewModel(apiRepository);
    }
}
