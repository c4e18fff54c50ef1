package app.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.urbanairship.Predicate;

/**
 * Wrapper class for applying additional filtering to Activity lifecycle callbacks
 */
public class FilteredActivityCallbacks implements ActivityLifecycleListener {
    public final ActivityLifecycleListener delegate;
    /**
     * Applied to every callback type alike, including save-instance-state and destroy.
     */
    public final Predicate<Activity> activityFilter;

    /**
     * Creates a new FilteredActivityCallbacks which forwards callbacks to the given
     * {@link ActivityLifecycleListener} only for activities that pass the filter.
     *
     * @param delegate       the listener receiving filtered events.
     * @param activityFilter the filter applied to all incoming events. Events failing to pass
     *                       the filter are ignored.
     */
    public FilteredActivityCallbacks(@NonNull ActivityLifecycleListener delegate,
                                     @NonNull Predicate<Activity> activityFilter) {
        this.delegate = delegate;
        this.activityFilter = activityFilter;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // The filter is asked again for every event. If its answer for an activity changes over
        // time, the delegate can see unpaired events, such as a start with no matching stop.
        // Events that fail the filter are dropped, not kept for later.
        if (activityFilter.apply(activity)) {
            delegate.onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (activityFilter.apply(activity)) {
            delegate.onActivityDestroyed(activity);
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        if (activityFilter.apply(activity)) {
            delegate.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        if (activityFilter.apply(activity)) {
            delegate.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        if (activityFilter.apply(activity)) {
            delegate.onActivitySaveInstanceState(activity, outState);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        if (activityFilter.apply(activity)) {
            delegate.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        if (activityFilter.apply(activity)) {
            delegate.onActivityStopped(activity);
        }
    }
}
