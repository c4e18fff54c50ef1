/*
 * Empty abstract type combining ApplicationInjector with a Hilt retained-component builder entry
 * point.
 */
package app.di;



public abstract class ServiceInjectorBase implements ApplicationInjector, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
