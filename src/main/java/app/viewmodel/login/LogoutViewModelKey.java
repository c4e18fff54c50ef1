package app.viewmodel.login;

/** The graph's key for LogoutViewModel: its class name. */
public final class LogoutViewModelKey {
    public static String getKey() {
        return "com.vellaria.cn.app.ui.login.LogoutViewModel";
    }
}
