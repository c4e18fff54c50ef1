package app.viewmodel.poker;

/** The graph's key for PokerViewModel: its class name. */
public final class PokerViewModelKey {
    public static String getKey() {
        return "com.vellaria.cn.app.ui.poker.PokerViewModel";
    }
}
