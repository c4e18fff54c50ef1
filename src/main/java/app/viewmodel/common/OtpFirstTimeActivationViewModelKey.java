package app.viewmodel.common;

/** The graph's key for OtpFirstTimeActivationViewModel: its class name. */
public final class OtpFirstTimeActivationViewModelKey {
    public static String getKey() {
        return "com.vellaria.cn.app.ui.common.viewmodel.OtpFirstTimeActivationViewModel";
    }
}
