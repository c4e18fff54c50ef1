package lc;

import app.repository.ApiRepository;
import com.vellaria.cn.app.ui.account.viewmodel.WithdrawalAccountDetailsViewModel;
import ng.ViewModelFactory;

public final class WithdrawalDetailsViewModelFactory implements ViewModelFactory {
    /**
     * Returns a new view model on each call, built from the given repository.
     */
    public static WithdrawalAccountDetailsViewModel create(ApiRepository apiRepository) {
        return new WithdrawalAccountDetailsViewModel(apiRepository);
    }
}
