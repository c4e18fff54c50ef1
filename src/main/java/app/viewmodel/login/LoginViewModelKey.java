package app.viewmodel.login;

/** The graph's key for LoginViewModel: its class name. */
public final class LoginViewModelKey {
    public static String getKey() {
        return "com.vellaria.cn.app.ui.login.LoginViewModel";
    }
}
