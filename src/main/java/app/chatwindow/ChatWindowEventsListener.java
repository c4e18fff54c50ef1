package app.chatwindow;

import android.content.Intent;
import android.net.Uri;

import com.livechatinc.inappchat.ChatWindowErrorType;

import com.livechatinc.inappchat.ChatWindowMessage;

/**
 * <p>
 * Listener for {@link ChatWindowView}
 * </p>
 */
public interface ChatWindowEventsListener {

    /**
     * This method will be triggered when Chat Window request permissions.
     *
     * @param requiredResources Array with required permissions.
     */
    void requestChatPermissions(String[] requiredResources, int requestCode);

    /**
     * This method will be triggered when the Chat Window is about to close.
     */
    void onWindowClosed();

    /**
     * This method will be fired on notification received
     * @param message message event data
     * @param shouldMute notification will be muted if value is true
     */
    void onNotificationReceived(ChatWindowMessage message, boolean shouldMute);


    /**
     * This method will be triggered when an error occurred in the Live Chat Window/API
     *
     * @param errorType Type of error that occurred
     * @param message   Error message
     * @return true if error can be ignored otherwise false.
     */
    boolean onError(ChatWindowErrorType errorType, int errorCode, String message);


    /**
     * This method will be triggered whenever the Live Chat loading state changes
     *
     * @param isLoading true if chat window is loading otherwise false
     */
    void onLoadingChanged(boolean isLoading);

    /**
     * This method will be triggered whenever a url navigation occurs
     *
     * @param uri  navigation uri
     */
    boolean shouldOverrideUrlLoading2(Uri uri);

    /**
     * This method will be triggered when an activity should be started for a result
     *
     * @param intent  intent of the activity to start
     */
    void startChatActivity(Intent intent, int requestCode);

}
