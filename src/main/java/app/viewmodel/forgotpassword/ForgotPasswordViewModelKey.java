package app.viewmodel.forgotpassword;

/** The graph's key for ForgotPasswordViewModel: its class name. */
public final class ForgotPasswordViewModelKey {
    public static String getKey() {
        return "com.vellaria.cn.app.ui.forgotpassword.ForgotPasswordViewModel";
    }
}
