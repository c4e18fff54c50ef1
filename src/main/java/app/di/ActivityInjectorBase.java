/*
 * Empty abstract type that joins Hilt's activity-retained component with its entry-point
 * interfaces, so one generated class implements them all.
 */
package app.di;



public abstract class ActivityInjectorBase implements dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
