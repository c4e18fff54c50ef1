/*
 * Receives messages from an AnalyticsConnector, pulls out the event name and params, and routes
 * each event by its "_o" param. Origin "clx" goes to clxListener; any other or missing origin goes
 * to defaultListener. AnalyticsBridge sets both receivers after registration, and a receiver that
 * is still null drops its events.
 */
package analytics.connector;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import com.google.firebase.crashlytics.internal.Logger;

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver;

import java.util.Locale;

public class AnalyticsListenerAdapter implements AnalyticsConnector.AnalyticsConnectorListener {

    public AnalyticsEventReceiver clxListener;
    public AnalyticsEventReceiver defaultListener;
    public AnalyticsListenerAdapter() {
    }

    @Override
    public void onMessageTriggered(int id, @Nullable Bundle message) {
        Logger.getLogger().v(String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", Integer.valueOf(id), message));
        // A null message is logged above and then ignored, as is a message without a name.
        if( message == null) {
            return;
        }

        String name = message.getString("name");
        if (name != null) {
            Bundle params = message.getBundle("params");
            // An empty bundle stands in for missing params, so handleEvent reads a null origin and
            // routes the event to defaultListener.
            if (params == null) {
                params = new Bundle();
            }

            this.handleEvent(name, params);
        }
    }

    public final void handleEvent(@NonNull String name, @NonNull Bundle params) {
        String origin = params.getString("_o");
        AnalyticsEventReceiver listener;
        if ("clx".equals(origin)) {
            listener = this.clxListener;
        } else {
            listener = this.defaultListener;
        }

        dispatchEvent(listener, name, params);
    }

    /**
     * A null receiver means the event is dropped, for example one that arrives before the setters
     * have run.
     */
    public static void dispatchEvent(@Nullable AnalyticsEventReceiver listener, @NonNull String name, @NonNull Bundle params) {
        if (listener == null) {
            return;
        }

        listener.onEvent(name, params);
    }

    public void setDefaultListener(@Nullable AnalyticsEventReceiver listener) {
        this.defaultListener = listener;
    }

    public void setClxListener(@Nullable AnalyticsEventReceiver listener) {
        this.clxListener = listener;
    }
}
