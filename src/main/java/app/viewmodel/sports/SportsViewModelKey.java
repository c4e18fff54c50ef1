package app.viewmodel.sports;

/** The graph's key for SportsViewModel: its class name. */
public final class SportsViewModelKey {
    public static String getKey() {
        return "com.vellaria.cn.app.ui.sports.SportsViewModel";
    }
}
