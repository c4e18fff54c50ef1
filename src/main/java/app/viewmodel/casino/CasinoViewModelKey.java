package app.viewmodel.casino;

/** The graph's key for CasinoViewModel: its class name. */
public final class CasinoViewModelKey {
    public static String getKey() {
        return "com.vellaria.cn.app.ui.casino.CasinoViewModel";
    }
}
