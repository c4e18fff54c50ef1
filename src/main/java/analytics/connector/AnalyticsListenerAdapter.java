package analytics.connector;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import d4.a_2;

import h4.f_2;

import i4.b_2;

import java.util.Locale;

public class AnalyticsListenerAdapter implements a_2.b_2 {

    public b_2 clxListener;
    public b_2 defaultListener;
    public AnalyticsListenerAdapter() {
    }

    @Override
    public void a(int id, @Nullable Bundle message) {
        f_2.f().i(String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", Integer.valueOf(id), message));
        // A null message is only logged and then ignored.
        if( message == null) {
            return;
        }

        String name = message.getString("name");
        // Messages without a name are dropped. Missing params become an empty bundle.
        if (name != null) {
            Bundle params = message.getBundle("params");
            if (params == null) {
                params = new Bundle();
            }

            this.handleEvent(name, params);
        }
    }

    public final void handleEvent(@NonNull String name, @NonNull Bundle params) {
        String origin = params.getString("_o");
        b_2 listener;
        // Only the "clx" origin reaches clxListener. All others, including a missing origin, go to
        // the default listener.
        if ("clx".equals(origin)) {
            listener = this.clxListener;
        } else {
            listener = this.defaultListener;
        }

        dispatchEvent(listener, name, params);
    }

    public static void dispatchEvent(@Nullable b_2 listener, @NonNull String name, @NonNull Bundle params) {
        // Listeners not yet set are null, so the event is dropped, not queued.
        if (listener == null) {
            return;
        }

        listener.b(name, params);
    }

    public void setDefaultListener(@Nullable b_2 listener) {
        this.defaultListener = listener;
    }

    public void setClxListener(@Nullable b_2 listener) {
        this.clxListener = listener;
    }
}
