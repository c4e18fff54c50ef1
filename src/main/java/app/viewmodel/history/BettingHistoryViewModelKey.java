package app.viewmodel.history;

/** The graph's key for BettingHistoryViewModel: its class name. */
public final class BettingHistoryViewModelKey {
    public static String getKey() {
        return "com.vellaria.cn.app.ui.history.BettingHistoryViewModel";
    }
}
