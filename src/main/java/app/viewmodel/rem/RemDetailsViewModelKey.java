package app.viewmodel.rem;

/** The graph's key for RemDetailsViewModel: its class name. */
public final class RemDetailsViewModelKey {
    public static String getKey() {
        return "com.vellaria.cn.app.ui.rem.RemDetailsViewModel";
    }
}
