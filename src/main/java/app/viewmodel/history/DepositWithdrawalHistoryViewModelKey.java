package app.viewmodel.history;

/** The graph's key for DepositWithdrawalHistoryViewModel: its class name. */
public final class DepositWithdrawalHistoryViewModelKey {
    public static String getKey() {
        return "com.vellaria.cn.app.ui.history.DepositWithdrawalHistoryViewModel";
    }
}
