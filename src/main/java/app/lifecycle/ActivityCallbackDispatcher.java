/*
 * Fans each activity lifecycle callback out to every registered listener, in registration order.
 * Adding and removing lock the listener list, while each callback loops over a copy taken under
 * that same lock. Listeners therefore run without the lock held, and a listener may add or remove
 * listeners from inside a callback without disturbing the loop in progress.
 */
package app.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class ActivityCallbackDispatcher implements ActivityLifecycleListener {
    /**
     * Also serves as the lock object, so any direct access to this public list should synchronize
     * on it as the methods below do.
     */
    public final List<ActivityLifecycleListener> listeners = new ArrayList<>();

    public void addListener(@NonNull ActivityLifecycleListener listener) {
        synchronized (listeners) {
            // No duplicate check: a listener added twice is called twice for every event.
            listeners.add(listener);
        }
    }

    public void removeListener(@NonNull ActivityLifecycleListener listener) {
        synchronized (listeners) {
            // Removes only the first equal entry, so a listener added twice needs two removals.
            listeners.remove(listener);
        }
    }

    private List<ActivityLifecycleListener> snapshot() {
        synchronized (listeners) {
            return new ArrayList<>(listeners);
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // The copy means a listener added during this loop first hears the next event, and one
        // removed during it still hears this one.
        for (ActivityLifecycleListener listener : snapshot()) {
            listener.onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        for (ActivityLifecycleListener listener : snapshot()) {
            listener.onActivityDestroyed(activity);
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        for (ActivityLifecycleListener listener : snapshot()) {
            listener.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        for (ActivityLifecycleListener listener : snapshot()) {
            listener.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @Nullable Bundle outState) {
        for (ActivityLifecycleListener listener : snapshot()) {
            listener.onActivitySaveInstanceState(activity, outState);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        for (ActivityLifecycleListener listener : snapshot()) {
            listener.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        for (ActivityLifecycleListener listener : snapshot()) {
            listener.onActivityStopped(activity);
        }
    }
}
