/*
 * Brings a ComponentActivity under Hilt for the withdraw screen. Registering the context-available
 * listener in the constructor makes injection run when the context arrives. The component manager
 * is created once, on demand, and cached. injectActivity casts its component to
 * WithdrawActivityInjector and injects this object as a WithdrawActivity. View-model creation
 * through the default factory goes via Hilt's activity factory.
 */
package app.di;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.vellaria.cn.app.WithdrawActivity;



public abstract class WithdrawActivityBase extends ComponentActivity implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile, so a reader outside the lock sees either null or a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Makes injection happen once; it is set before the injector runs and stays true.
     */
    public boolean injected = false;

    public WithdrawActivityBase() {
        setupContextListener();
    }

    private void setupContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass default factory with DefaultViewModelFactories.getActivityFactory and returns that result.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Lazily creates the component manager with double-checked locking.
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                // The inner check keeps concurrent first callers from each building and storing
                // their own manager.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Hook for the manager instance; getComponentManager caches whatever it returns.
     */
    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    public void injectActivity() {
        if (!this.injected) {
            this.injected = true;
            ((WithdrawActivityInjector) generatedComponent()).injectWithdrawActivity((WithdrawActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
