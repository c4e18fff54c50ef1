/*
 * Empty abstract type that binds Hilt's activity component to the five activity injector
 * interfaces and the view-model factory entry points, so one generated component serves them all.
 */
package app.di;


public abstract class AppInjectorBase implements DepositActivityInjector, MainActivityInjector, SignUpBonusActivityInjector, WebViewActivityInjector, WithdrawActivityInjector, dagger.hilt.android.components.ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
