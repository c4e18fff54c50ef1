/*
 * Creates a new withdrawal form view model on each call from the given repository, without
 * caching.
 */
package lc;

import app.repository.ApiRepository;
import com.vellaria.cn.app.ui.account.viewmodel.WithdrawalFormViewModel;

public final class WithdrawalFormViewModelFactory {
    public static WithdrawalFormViewModel create(ApiRepository apiRepository) {
        return new WithdrawalFormViewModel(apiRepository);
    }
}
