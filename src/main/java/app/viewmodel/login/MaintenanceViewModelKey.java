package app.viewmodel.login;

/** The graph's key for MaintenanceViewModel: its class name. */
public final class MaintenanceViewModelKey {
    public static String getKey() {
        return "com.vellaria.cn.app.ui.login.MaintenanceViewModel";
    }
}
