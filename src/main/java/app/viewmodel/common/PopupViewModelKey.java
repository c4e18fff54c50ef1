package app.viewmodel.common;

/** The graph's key for PopupViewModel: its class name. */
public final class PopupViewModelKey {
    public static String getKey() {
        return "com.vellaria.cn.app.ui.common.viewmodel.PopupViewModel";
    }
}
