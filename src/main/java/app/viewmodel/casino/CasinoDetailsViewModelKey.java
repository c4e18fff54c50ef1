package app.viewmodel.casino;

/** The graph's key for CasinoDetailsViewModel: its class name. */
public final class CasinoDetailsViewModelKey {
    public static String getKey() {
        return "com.vellaria.cn.app.ui.casino.CasinoDetailsViewModel";
    }
}
