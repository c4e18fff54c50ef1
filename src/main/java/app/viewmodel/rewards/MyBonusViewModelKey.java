package app.viewmodel.rewards;

/** The graph's key for MyBonusViewModel: its class name. */
public final class MyBonusViewModelKey {
    public static String getKey() {
        return "com.vellaria.cn.app.ui.rewards.MyBonusViewModel";
    }
}
