package app.viewmodel.rewards;

/** The graph's key for MyRebatesViewModel: its class name. */
public final class MyRebatesViewModelKey {
    public static String getKey() {
        return "com.vellaria.cn.app.ui.rewards.MyRebatesViewModel";
    }
}
