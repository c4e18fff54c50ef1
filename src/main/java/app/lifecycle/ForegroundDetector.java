/*
 * Tracks whether any of the app's activities is started, and which ones are resumed, through one
 * ActivityCallbackDispatcher registered with the Application. The count of started activities
 * drives foreground state. The first start reports foreground at once. The last stop schedules a
 * background report 200 ms later on the main looper, and any start before then cancels it.
 * Foreground listeners are told of a change before the activity listeners get the start callback
 * that caused it.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.List;

import com.urbanairship.Predicate;

/**
 * Tracks the resumed activities and the foreground state of the app.
 *
 * <p>Client apps may register for {@link ActivityLifecycleListener} or {@link ForegroundListener}
 * callbacks through this object.
 */
public class ForegroundDetector implements ForegroundTracker {

    /**
     * Null until the first getInstance call creates it and registers its callbacks.
     */
    public static ForegroundDetector instance;

    /**
     * Started activities not yet stopped; never allowed below zero.
     */
    public int activityCount = 0;
    public boolean foreground;
    /**
     * Used as the background event's timestamp: the stop time plus 200 ms, not the time the
     * runnable actually ran.
     */
    public long stopTimeMillis;

    public final List<Activity> resumedActivities = new ArrayList<>();

    @NonNull
    public final ForegroundListenerDispatcher foregroundListeners =
            new ForegroundListenerDispatcher();

    @NonNull
    public final ActivityCallbackDispatcher activityCallbacks = new ActivityCallbackDispatcher() {
        @Override
        public void onActivityPaused(Activity activity) {
            // Removal by equality; pausing an activity that was never recorded as resumed leaves
            // the list unchanged.
            resumedActivities.remove(activity);
            super.onActivityPaused(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            resumedActivities.add(activity);
            super.onActivityResumed(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Cancels a pending background report. For example, if A stops and B starts 50 ms
            // later, no background event fires, and because foreground is still true, no
            // foreground event fires either.
            handler.removeCallbacks(backgroundNotifier);

            activityCount++;
            // Only the change from background fires an event; later starts just raise the count.
            if (!foreground) {
                foreground = true;
                foregroundListeners.onBecameForeground(System.currentTimeMillis());
            }

            super.onActivityStarted(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The guard stops a stop without a matching start from driving the count negative.
            if (activityCount > 0) activityCount--;
            if (activityCount == 0 && foreground) {
                // Wait briefly in case another Activity starts before firing off a
                // background notification.
                stopTimeMillis = System.currentTimeMillis() + 200;
                // Runs on the main looper, the same thread that removeCallbacks in
                // onActivityStarted acts on.
                handler.postDelayed(backgroundNotifier, 200);
            }

            super.onActivityStopped(activity);
        }
    };

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable backgroundNotifier = new Runnable() {
        @Override
        public void run() {
            // The only place foreground turns false again.
            foreground = false;
            foregroundListeners.onBecameBackground(stopTimeMillis);
        }
    };

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public ForegroundDetector() {
    }

    @NonNull
    public static ForegroundDetector getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (ForegroundDetector.class) {
                // The second check inside the lock keeps two racing callers from each creating and
                // registering a detector.
                if (instance == null) {
                    instance = new ForegroundDetector();
                    instance.registerCallbacks(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void removeForegroundListener(@NonNull ForegroundListener listener) {
        foregroundListeners.removeListener(listener);
    }

    @Override
    public void removeActivityListener(@NonNull ActivityLifecycleListener listener) {
        activityCallbacks.removeListener(listener);
    }

    @Override
    public void addForegroundListener(@NonNull ForegroundListener listener) {
        foregroundListeners.addListener(listener);
    }

    @Override
    public void addActivityListener(@NonNull ActivityLifecycleListener listener) {
        activityCallbacks.addListener(listener);
    }

    @Override
    public boolean isInForeground() {
        return foreground;
    }

    @Override
    @MainThread
    @NonNull
    public List<Activity> getActivitiesMatching(@NonNull Predicate<Activity> predicate) {
        List<Activity> result = new ArrayList<>();
        // Keeps resume order, and reads the list the main-thread callbacks change; hence
        // @MainThread.
        for (Activity activity : resumedActivities) {
            if (predicate.apply(activity)) result.add(activity);
        }

        return result;
    }

    @VisibleForTesting
    public void registerCallbacks(@NonNull Context appContext) {
        // The application context must be an Application, or this cast throws ClassCastException.
        Context context = appContext.getApplicationContext();
        ((Application) context).registerActivityLifecycleCallbacks(activityCallbacks);
    }
}
