package app.viewmodel.productdetails;

/** The graph's key for ProductDetailsViewModel: its class name. */
public final class ProductDetailsViewModelKey {
    public static String getKey() {
        return "com.vellaria.cn.app.ui.productdetails.ProductDetailsViewModel";
    }
}
