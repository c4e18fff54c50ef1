package app.viewmodel.home;

/** The graph's key for HomeViewModel: its class name. */
public final class HomeViewModelKey {
    public static String getKey() {
        return "com.vellaria.cn.app.ui.home.HomeViewModel";
    }
}
