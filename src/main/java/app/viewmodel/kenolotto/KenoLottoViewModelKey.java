package app.viewmodel.kenolotto;

/** The graph's key for KenoLottoViewModel: its class name. */
public final class KenoLottoViewModelKey {
    public static String getKey() {
        return "com.vellaria.cn.app.ui.kenolotto.KenoLottoViewModel";
    }
}
