package app.viewmodel.casino;

/** The graph's key for CasinoGameFiltersViewModel: its class name. */
public final class CasinoGameFiltersViewModelKey {
    public static String getKey() {
        return "com.vellaria.cn.app.ui.casino.CasinoGameFiltersViewModel";
    }
}
