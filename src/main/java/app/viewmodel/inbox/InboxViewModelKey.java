package app.viewmodel.inbox;

/** The graph's key for InboxViewModel: its class name. */
public final class InboxViewModelKey {
    public static String getKey() {
        return "com.vellaria.cn.app.ui.inbox.InboxViewModel";
    }
}
