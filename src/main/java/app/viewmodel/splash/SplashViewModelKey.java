package app.viewmodel.splash;

/** The graph's key for SplashViewModel: its class name. */
public final class SplashViewModelKey {
    public static String getKey() {
        return "com.vellaria.cn.app.ui.splash.SplashViewModel";
    }
}
