package app.viewmodel.esports;

/** The graph's key for ESportsViewModel: its class name. */
public final class ESportsViewModelKey {
    public static String getKey() {
        return "com.vellaria.cn.app.ui.esports.ESportsViewModel";
    }
}
