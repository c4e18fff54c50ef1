package app.chatwindow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

import androidx.annotation.NonNull;

import com.livechatinc.inappchat.ChatWindowViewImpl;
import com.vellaria.cn.app.R;

/**
 * <p>
 * Utility class for internal working of InAppChat API.
 * </p>
 */
public class ChatWindowUtils {
    /**
     * Clear WebView data by clearing its:
     * 1. Web storage data
     * 2. Cookies
     *
     * @param context Caller context
     */
    public static void clearWebData(Context context) {
        //clear all Web Storage data
        WebStorage.getInstance().deleteAllData();

        //Clear all the cookies
        CookieManager.getInstance().removeAllCookies(null);
        // flush writes the cookie store to persistent storage, so the cleared state is not held
        // only in memory.
        CookieManager.getInstance().flush();
    }

    /**
     * Create and attach {@link ChatWindowView} to root of application layout.
     *
     * @param activity Activity for which layout will be retrieved.
     * @return ChatWindowView instance.
     */
    public static ChatWindowView createAndAttachChatWindowInstance(@NonNull Activity activity) {
        View view = activity.getWindow().getDecorView();
        ViewGroup decor = view.findViewById(android.R.id.content);
        // attachToRoot is false, so decor supplies layout params without adding the view; passing
        // true would also add it and collide with the addView below. The cast fails if the layout
        // root is not a ChatWindowViewImpl.
        ChatWindowViewImpl chatWindowView = (ChatWindowViewImpl) LayoutInflater.from(activity).inflate(R.layout.view_chat_window, decor, false);
        // Added last, so it draws above existing content. Each call adds another instance.
        decor.addView(chatWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return chatWindowView;
    }

}
