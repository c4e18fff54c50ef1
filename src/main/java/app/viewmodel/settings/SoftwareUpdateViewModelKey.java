package app.viewmodel.settings;

/** The graph's key for SoftwareUpdateViewModel: its class name. */
public final class SoftwareUpdateViewModelKey {
    public static String getKey() {
        return "com.vellaria.cn.app.ui.settings.SoftwareUpdateViewModel";
    }
}
