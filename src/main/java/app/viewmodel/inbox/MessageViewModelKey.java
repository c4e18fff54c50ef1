package app.viewmodel.inbox;

/** The graph's key for MessageViewModel: its class name. */
public final class MessageViewModelKey {
    public static String getKey() {
        return "com.vellaria.cn.app.ui.inbox.MessageViewModel";
    }
}
