package app.viewmodel.rewards;

/** The graph's key for MyRewardsViewModel: its class name. */
public final class MyRewardsViewModelKey {
    public static String getKey() {
        return "com.vellaria.cn.app.ui.rewards.MyRewardsViewModel";
    }
}
