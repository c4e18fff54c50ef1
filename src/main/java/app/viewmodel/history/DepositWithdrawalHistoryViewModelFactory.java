package app.viewmodel.history;

import app.repository.ApiRepository;
import com.vellaria.cn.app.ui.history.DepositWithdrawalHistoryViewModel;

/** Builds a new DepositWithdrawalHistoryViewModel on every call from the graph's repositories. */
public final class DepositWithdrawalHistoryViewModelFactory {
    public static DepositWithdrawalHistoryViewModel create(ApiRepository apiRepository) {
        return new DepositWithdrawalHistoryViewModel(apiRepository);
    }
}
