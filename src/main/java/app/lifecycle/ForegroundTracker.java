package app.lifecycle;

import android.app.Activity;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import java.util.List;

import com.urbanairship.Predicate;

/**
 * Interface for tracking application foreground state.
 *
 */
public interface ForegroundTracker {
    /**
     * Removes the given listener from receiving foreground/background callbacks.
     *
     * @param listener the listener to remove.
     */
    void removeForegroundListener(@NonNull ForegroundListener listener);

    /**
     * Removes the given listener from receiving Activity callbacks.
     *
     * @param listener the listener to remove.
     */
    void removeActivityListener(@NonNull ActivityLifecycleListener listener);

    /**
     * Adds the given listener to receive foreground/background callbacks.
     *
     * @param listener the listener to add.
     */
    void addForegroundListener(@NonNull ForegroundListener listener);

    /**
     * Adds the given listener to receive Activity callbacks.
     *
     * @param listener the listener to add.
     */
    void addActivityListener(@NonNull ActivityLifecycleListener listener);

    /**
     * @return true if the application is currently in the foreground.
     */
    boolean isInForeground();

    /**
     * @param predicate filter determining what activities should be returned
     * @return all activities currently in the resumed state which match the specified predicate.
     */
    @MainThread
    @NonNull
    List<Activity> getActivitiesMatching(@NonNull Predicate<Activity> predicate);
}
