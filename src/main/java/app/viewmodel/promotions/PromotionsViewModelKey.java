package app.viewmodel.promotions;

/** The graph's key for PromotionsViewModel: its class name. */
public final class PromotionsViewModelKey {
    public static String getKey() {
        return "com.vellaria.cn.app.ui.promotions.PromotionsViewModel";
    }
}
