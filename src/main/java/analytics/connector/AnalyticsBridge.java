/*
 * Connects breadcrumb handlers and an event logger to an AnalyticsConnector that arrives later
 * through a Deferred. Until it arrives, connector holds a DisabledBreadcrumbSource and
 * analyticsListener holds an UnavailableAnalyticsEventLogger. Handlers added in the meantime are
 * queued in pendingListeners. Once the connector is available, onConnectorAvailable registers an
 * AnalyticsListenerAdapter with it, replays the queued handlers into a
 * BreadcrumbAnalyticsEventReceiver, and swaps both volatile fields under the object lock. The
 * objects returned by createAnalyticsListener and createConnectorListener read the fields on each
 * call, so code that holds them picks up the swap without fetching them again.
 */
package analytics.connector;

import android.os.Bundle;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.analytics.BlockingAnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.analytics.BreadcrumbAnalyticsEventReceiver;
import com.google.firebase.crashlytics.internal.analytics.CrashlyticsOriginAnalyticsEventLogger;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import com.google.firebase.crashlytics.internal.analytics.UnavailableAnalyticsEventLogger;

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AnalyticsBridge {
    /**
     * Source of the AnalyticsConnector, consulted through registerConnectorListener, which the
     * constructor calls.
     */
    public final Deferred<AnalyticsConnector> listenerRegistry;
    public volatile BreadcrumbSource connector;
    /**
     * Handlers added while the source was disabled; onConnectorAvailable copies them into the new
     * receiver.
     */
    @GuardedBy("this")
    public final List<BreadcrumbHandler> pendingListeners;
    /**
     * Volatile so that forwardEvent reads the swapped logger without taking the lock that guards
     * the swap.
     */
    public volatile AnalyticsEventLogger analyticsListener;
    public AnalyticsBridge(Deferred<AnalyticsConnector> listenerRegistry) {
        // The defaults are DisabledBreadcrumbSource and UnavailableAnalyticsEventLogger. addListener treats a
        // DisabledBreadcrumbSource connector as not yet available.
        this(listenerRegistry, new DisabledBreadcrumbSource(), new UnavailableAnalyticsEventLogger());
    }
    public AnalyticsBridge(Deferred<AnalyticsConnector> listenerRegistry, @NonNull BreadcrumbSource connector, @NonNull AnalyticsEventLogger analyticsListener) {
        this.listenerRegistry = listenerRegistry;
        this.connector = connector;
        this.pendingListeners = new ArrayList();
        this.analyticsListener = analyticsListener;
        // Registration comes after every field is set, because the availability callback writes
        // connector and analyticsListener.
        this.registerConnectorListener();
    }
    public AnalyticsEventLogger createAnalyticsListener() {
        // The lambda captures this, not the current logger, so each event goes to whichever logger
        // is installed when it is logged.
        return (name, bundle) -> this.forwardEvent(name, bundle);
    }

    public BreadcrumbSource createConnectorListener() {
        return (listener) -> this.addListener(listener);
    }

    public final void registerConnectorListener() {
        this.listenerRegistry.whenAvailable((handle) -> this.onConnectorAvailable(handle));
    }

    public final void forwardEvent(String name, Bundle bundle) {
        this.analyticsListener.logEvent(name, bundle);
    }

    public final void addListener(BreadcrumbHandler listener) {
        synchronized(this) {
            // Listeners added before the connector is available are kept for later replay
            if (this.connector instanceof DisabledBreadcrumbSource) {
                this.pendingListeners.add(listener);
            }

            // This runs in every case; once onConnectorAvailable has swapped connector, it
            // registers the handler directly on the BreadcrumbAnalyticsEventReceiver.
            this.connector.registerBreadcrumbHandler(listener);
        }
    }

    public final void onConnectorAvailable(Provider<AnalyticsConnector> handle) {
        Logger.getLogger().d("AnalyticsConnector now available.");
        AnalyticsConnector analyticsConnector = handle.get();
        CrashlyticsOriginAnalyticsEventLogger handler = new CrashlyticsOriginAnalyticsEventLogger(analyticsConnector);
        AnalyticsListenerAdapter analyticsListenerAdapter = new AnalyticsListenerAdapter();
        // A null handle means neither origin accepted the adapter; in that case both fields keep
        // their defaults and queued handlers stay queued.
        AnalyticsConnector.AnalyticsConnectorHandle ref = findAnalyticsConnector(analyticsConnector, analyticsListenerAdapter);
        if (ref == null) {
            Logger.getLogger().w("Could not register Firebase Analytics listener; a listener is already registered.");
        } else {
            Logger.getLogger().d("Registered Firebase Analytics listener.");
            BreadcrumbAnalyticsEventReceiver buffer = new BreadcrumbAnalyticsEventReceiver();
            // Events sent through forwardEvent reach the connector through this logger, which is
            // given a 500 ms timeout.
            BlockingAnalyticsEventLogger eventSink = new BlockingAnalyticsEventLogger(handler, 500, TimeUnit.MILLISECONDS);
            // The replay and the swap share the lock with addListener. A handler added
            // concurrently is therefore either queued before the replay or registered on the new
            // receiver afterwards, and none is lost.
            synchronized(this) {
                for (BreadcrumbHandler listener : this.pendingListeners) {
                    buffer.registerBreadcrumbHandler(listener);
                }

                // Events tagged with origin "clx" reach eventSink; all other events become
                // breadcrumbs through buffer.
                analyticsListenerAdapter.setDefaultListener(buffer);
                analyticsListenerAdapter.setClxListener(eventSink);
                this.connector = buffer;
                this.analyticsListener = eventSink;
            }
        }
    }

    /**
     * Tries the "clx" origin first and falls back to "crash", logging an update notice when only
     * the fallback works; returns null when both registrations return null.
     */
    public static AnalyticsConnector.AnalyticsConnectorHandle findAnalyticsConnector(@NonNull AnalyticsConnector analyticsConnector, @NonNull AnalyticsListenerAdapter analyticsListener) {
        AnalyticsConnector.AnalyticsConnectorHandle listenerRegistration = analyticsConnector.registerAnalyticsConnectorListener("clx", analyticsListener);
        if (listenerRegistration != null) {
            return listenerRegistration;
        } else {
            Logger.getLogger().d("Could not register AnalyticsConnectorListener with Crashlytics origin.");
            AnalyticsConnector.AnalyticsConnectorHandle listenerRegistration2 = analyticsConnector.registerAnalyticsConnectorListener("crash", analyticsListener);
            if (listenerRegistration2 != null) {
                Logger.getLogger().w("A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.");
            }

            return listenerRegistration2;
        }
    }
}
