/*
 * Empty abstract type merging Hilt's view-model component with the view-model factories entry
 * point.
 */
package app.di;


public abstract class ViewInjectorBase implements dagger.hilt.android.components.ViewModelComponent, dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
