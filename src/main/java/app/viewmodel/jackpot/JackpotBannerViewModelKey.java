package app.viewmodel.jackpot;

/** The graph's key for JackpotBannerViewModel: its class name. */
public final class JackpotBannerViewModelKey {
    public static String getKey() {
        return "com.vellaria.cn.app.ui.jackpot.viewmodel.JackpotBannerViewModel";
    }
}
