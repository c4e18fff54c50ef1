package app.viewmodel.promotions;

/** The graph's key for PromotionsDetailsViewModel: its class name. */
public final class PromotionsDetailsViewModelKey {
    public static String getKey() {
        return "com.vellaria.cn.app.ui.promotions.PromotionsDetailsViewModel";
    }
}
