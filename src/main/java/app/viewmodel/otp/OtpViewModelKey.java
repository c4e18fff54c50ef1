package app.viewmodel.otp;

/** The graph's key for OtpViewModel: its class name. */
public final class OtpViewModelKey {
    public static String getKey() {
        return "com.vellaria.cn.app.ui.otp.OtpViewModel";
    }
}
