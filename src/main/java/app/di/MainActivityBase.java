/*
 * Adapts a ComponentActivity to Hilt for the main screen. A context-available listener registered
 * in the constructor calls injectActivity. injectActivity fetches the lazily created component,
 * casts it to MainActivityInjector and injects this object as a MainActivity. The default
 * view-model factory is replaced by Hilt's activity factory, which is built around the superclass
 * factory.
 */
package app.di;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.vellaria.cn.app.MainActivity;



public abstract class MainActivityBase extends ComponentActivity implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile, so the unlocked read in getComponentManager never sees a partly constructed
     * manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards injectActivity; it flips to true before injection, so a later call returns without
     * injecting again.
     */
    public boolean injected = false;

    public MainActivityBase() {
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
        // Hands the superclass default factory to DefaultViewModelFactories.getActivityFactory and returns its result instead.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Lazily creates the component manager with double-checked locking.
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                // The second check stops a thread that waited on the lock from replacing a manager
                // another thread just built.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Subclasses may override this to supply a different manager; it is only called under the
     * lock.
     */
    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    public void injectActivity() {
        if (!this.injected) {
            this.injected = true;
            ((MainActivityInjector) generatedComponent()).injectMainActivity((MainActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
