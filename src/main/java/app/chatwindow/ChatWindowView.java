package app.chatwindow;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.livechatinc.inappchat.ChatWindowConfiguration;

/**
 * <p>
 * Interface which {@link com.livechatinc.inappchat.ChatWindowViewImpl} has to implement
 * </p>
 */
public interface ChatWindowView {

    /**
     * The result reports whether the configuration was accepted.
     */
    boolean configure(@NonNull ChatWindowConfiguration configuration);

    boolean isWindowOpen();

    void show();

    /**
     * The listener receives permission, error, loading and navigation callbacks from the window.
     */
    void setEventsListener(ChatWindowEventsListener listener);

    /**
     * The parameter is boxed Boolean, so null can be passed; how null is treated depends on the
     * implementation.
     */
    void setVisible(Boolean visible);

    /**
     * Creates and shows Live Chat window to the user
     */
    void initialize();

    /**
     * Release all the resources used by the ChatWindow
     */
    void release();

    /**
     * Passes an activity result to the chat window.
     *
     * @param requestCode Request code received from {@link ChatWindowEventsListener#requestPermissions(String[], int)}
     * @param resultCode  Result code for activity result.
     * @param data        Result data returned by the activity
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
