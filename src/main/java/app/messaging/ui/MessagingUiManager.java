/*
 * Keeps one process-wide MessagingUiManager that lazily creates an SdkController and forwards
 * initialization, readiness checks and agent loading to it. init must run before loadAgent.
 */
package app.messaging.ui;

import android.content.Context;

public class MessagingUiManager {
    public SdkController sdk;
    public static MessagingUiManager instance;

    /*********************************************************************************************************************************
     * Singleton method                                                                                                               *
     *********************************************************************************************************************************/
    public static MessagingUiManager getInstance() {
        // The unlocked check skips the lock once an instance exists. The second check, under the
        // class lock, stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (MessagingUiManager.class) {
                if (instance == null) {
                    instance = new MessagingUiManager();
                }
            }
        }
        return instance;
    }

    public synchronized void init(Context context, ChatInitParams parameters) {
        ensureSdk();
        sdk.initSdk(context, parameters);
    }

    public final void ensureSdk() {
        if (sdk == null) {
            sdk = new SdkController();
        }
    }

    /**
     * Returns false before init, because sdk is still null, and otherwise defers to ChatSdkHolder.
     */
    public boolean isInitialized() {
        return sdk != null && sdk.isReady();
    }

    /**
     * sdk is set only by init or ensureSdk, so calling this first throws NullPointerException.
     */
    public void loadAgent(String agentId) {
        sdk.fetchAgent(agentId);
    }
}
