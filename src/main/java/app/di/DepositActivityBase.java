/*
 * Connects a ComponentActivity to Hilt. The constructor registers a listener that injects the
 * activity once its context becomes available. The component manager is built on first use and
 * then reused, and generatedComponent forwards to it. injectActivity casts that component to
 * DepositActivityInjector and passes this object in as a DepositActivity. View models asked for
 * through the default factory are routed through Hilt's activity factory.
 */
package app.di;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.vellaria.cn.app.DepositActivity;



public abstract class DepositActivityBase extends ComponentActivity implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile, so a thread that reads a non-null value outside the lock also sees a fully built
     * manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before injecting, so a repeated listener call or a direct call leaves the fields
     * injected once per instance.
     */
    public boolean injected = false;

    public DepositActivityBase() {
        setupContextListener();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Returns DefaultViewModelFactories.getActivityFactory applied to the superclass default factory, not the default factory
        // itself.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void setupContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    // Lazily creates the component manager with double-checked locking.
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                // Checked again under the lock, so two threads that both passed the first check
                // create only one manager.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Overridable hook; getComponentManager calls it at most once per instance.
     */
    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    public void injectActivity() {
        if (!this.injected) {
            this.injected = true;
            ((DepositActivityInjector) generatedComponent()).injectDepositActivity((DepositActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
