package app.lifecycle;

import android.app.Application;

/**
 * Listener receiving application Activity lifecycle callbacks.
 */
public interface ActivityLifecycleListener extends Application.ActivityLifecycleCallbacks {
}
