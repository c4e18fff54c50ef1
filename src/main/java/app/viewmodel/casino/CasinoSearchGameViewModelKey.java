package app.viewmodel.casino;

/** The graph's key for CasinoSearchGameViewModel: its class name. */
public final class CasinoSearchGameViewModelKey {
    public static String getKey() {
        return "com.vellaria.cn.app.ui.casino.CasinoSearchGameViewModel";
    }
}
