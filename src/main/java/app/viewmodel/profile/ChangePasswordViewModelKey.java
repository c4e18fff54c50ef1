package app.viewmodel.profile;

/** The graph's key for ChangePasswordViewModel: its class name. */
public final class ChangePasswordViewModelKey {
    public static String getKey() {
        return "com.vellaria.cn.app.ui.profile.viewmodel.ChangePasswordViewModel";
    }
}
