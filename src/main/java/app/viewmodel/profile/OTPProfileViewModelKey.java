package app.viewmodel.profile;

/** The graph's key for OTPProfileViewModel: its class name. */
public final class OTPProfileViewModelKey {
    public static String getKey() {
        return "com.vellaria.cn.app.ui.profile.viewmodel.OTPProfileViewModel";
    }
}
