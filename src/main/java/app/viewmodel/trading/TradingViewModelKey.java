package app.viewmodel.trading;

/** The graph's key for TradingViewModel: its class name. */
public final class TradingViewModelKey {
    public static String getKey() {
        return "com.vellaria.cn.app.ui.trading.TradingViewModel";
    }
}
