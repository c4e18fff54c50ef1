/*
 * Relays foreground and background events to every registered ForegroundListener, in registration
 * order. Each event copies the list under its lock and then calls the listeners outside it, so a
 * listener may unregister itself during a callback.
 */
package app.lifecycle;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ForegroundListenerDispatcher implements ForegroundListener {
    public final List<ForegroundListener> listeners = new ArrayList<>();

    @Override
    public void onBecameForeground(long timestamp) {
        List<ForegroundListener> listenersCopy;
        synchronized (listeners) {
            listenersCopy = new ArrayList<>(listeners);
        }
        // Listeners added during this loop miss this event.
        for (ForegroundListener listener : listenersCopy) listener.onBecameForeground(timestamp);
    }

    @Override
    public void onBecameBackground(long timestamp) {
        List<ForegroundListener> listenersCopy;
        synchronized (listeners) {
            listenersCopy = new ArrayList<>(listeners);
        }
        for (ForegroundListener listener : listenersCopy) listener.onBecameBackground(timestamp);
    }

    public void addListener(@NonNull ForegroundListener listener) {
        synchronized (listeners) {
            // No duplicate check, so adding a listener twice doubles its calls, and remove drops
            // only one copy.
            listeners.add(listener);
        }
    }

    public void removeListener(@NonNull ForegroundListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }
}
