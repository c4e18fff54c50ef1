package app.viewmodel.jackpot;

/** The graph's key for InhouseProgressiveJackpotViewModel: its class name. */
public final class InhouseProgressiveJackpotViewModelKey {
    public static String getKey() {
        return "com.vellaria.cn.app.ui.jackpot.viewmodel.InhouseProgressiveJackpotViewModel";
    }
}
