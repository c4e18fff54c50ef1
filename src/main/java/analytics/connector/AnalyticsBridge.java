package analytics.connector;

import android.os.Bundle;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;

import e5.a_2;

import i4.f_2;

import j4.b_2;
import j4.c_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Starts with a placeholder connector and listener, and swaps both once the analytics connector
 * becomes available.
 */
public class AnalyticsBridge {
    public final a_2<d4.a_2> listenerRegistry;
    public volatile b_2 connector;
    @GuardedBy("this")
    public final List<j4.a_2> pendingListeners;
    public volatile i4.a_2 analyticsListener;
    public AnalyticsBridge(a_2<d4.a_2> listenerRegistry) {
        // The defaults are c_2 and f_2. addListener treats a c_2 connector as not yet available.
        this(listenerRegistry, new c_2(), new f_2());
    }
    public AnalyticsBridge(a_2<d4.a_2> listenerRegistry, @NonNull b_2 connector, @NonNull i4.a_2 analyticsListener) {
        this.listenerRegistry = listenerRegistry;
        this.connector = connector;
        this.pendingListeners = new ArrayList();
        this.analyticsListener = analyticsListener;
        // Registration runs last, so the callback never sees unset fields.
        this.registerConnectorListener();
    }
    public i4.a_2 createAnalyticsListener() {
        // Reads analyticsListener on every call, so events follow the later swap to eventSink.
        return (name, bundle) -> this.forwardEvent(name, bundle);
    }

    public b_2 createConnectorListener() {
        // Reads connector at call time, so listeners reach whichever connector is current.
        return (listener) -> this.addListener(listener);
    }

    public final void registerConnectorListener() {
        this.listenerRegistry.a((handle) -> this.onConnectorAvailable(handle));
    }

    public final void forwardEvent(String name, Bundle bundle) {
        this.analyticsListener.a(name, bundle);
    }

    public final void addListener(j4.a_2 listener) {
        synchronized(this) {
            // Listeners added before the connector is available are kept for later replay
            if (this.connector instanceof c_2) {
                this.pendingListeners.add(listener);
            }

            // The listener is forwarded now as well as queued, so it reaches both the placeholder
            // and the later buffer.
            this.connector.a(listener);
        }
    }

    public final void onConnectorAvailable(e5.b_2 handle) {
        h4.f_2.f().b("AnalyticsConnector now available.");
        d4.a_2 analyticsConnector = (d4.a_2)handle.get();
        i4.e_2 handler = new i4.e_2(analyticsConnector);
        AnalyticsListenerAdapter analyticsListenerAdapter = new AnalyticsListenerAdapter();
        // Registration fails when another listener already holds the slot. Then nothing is swapped
        // and the placeholders stay.
        d4.a_2.a_3 ref = findAnalyticsConnector(analyticsConnector, analyticsListenerAdapter);
        if (ref == null) {
            h4.f_2.f().k("Could not register Firebase Analytics listener; a listener is already registered.");
        } else {
            h4.f_2.f().b("Registered Firebase Analytics listener.");
            i4.d_2 buffer = new i4.d_2();
            i4.c_2 eventSink = new i4.c_2(handler, 500, TimeUnit.MILLISECONDS);
            // Replay and swap hold the same lock as addListener, so no listener added in between
            // is lost.
            synchronized(this) {
                for (j4.a_2 listener : this.pendingListeners) {
                    buffer.a(listener);
                }

                analyticsListenerAdapter.setDefaultListener(buffer);
                analyticsListenerAdapter.setClxListener(eventSink);
                // pendingListeners is not cleared and keeps its entries after replay.
                this.connector = buffer;
                this.analyticsListener = eventSink;
            }
        }
    }

    public static d4.a_2.a_3 findAnalyticsConnector(@NonNull d4.a_2 analyticsConnector, @NonNull AnalyticsListenerAdapter analyticsListener) {
        // Tries the "clx" origin first, then "crash". null means both registrations failed.
        d4.a_2.a_3 listenerRegistration = analyticsConnector.b("clx", analyticsListener);
        if (listenerRegistration != null) {
            return listenerRegistration;
        } else {
            h4.f_2.f().b("Could not register AnalyticsConnectorListener with Crashlytics origin.");
            d4.a_2.a_3 listenerRegistration2 = analyticsConnector.b("crash", analyticsListener);
            if (listenerRegistration2 != null) {
                h4.f_2.f().k("A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.");
            }

            return listenerRegistration2;
        }
    }
}
