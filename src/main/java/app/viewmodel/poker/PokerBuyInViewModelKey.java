package app.viewmodel.poker;

/** The graph's key for PokerBuyInViewModel: its class name. */
public final class PokerBuyInViewModelKey {
    public static String getKey() {
        return "com.vellaria.cn.app.ui.poker.PokerBuyInViewModel";
    }
}
