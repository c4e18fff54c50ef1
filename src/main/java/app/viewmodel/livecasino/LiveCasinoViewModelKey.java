package app.viewmodel.livecasino;

/** The graph's key for LiveCasinoViewModel: its class name. */
public final class LiveCasinoViewModelKey {
    public static String getKey() {
        return "com.vellaria.cn.app.ui.livecasino.LiveCasinoViewModel";
    }
}
