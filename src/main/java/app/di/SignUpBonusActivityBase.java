/*
 * Makes a ComponentActivity injectable by Hilt for the sign-up bonus screen. The constructor adds
 * a listener that calls injectActivity when the context is ready. That call takes the component
 * from a manager built once and kept, casts it to SignUpBonusActivityInjector and injects this
 * object as a SignUpBonusActivity. getDefaultViewModelProviderFactory routes creation through
 * Hilt's activity factory, which is built on the superclass factory.
 */
package app.di;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.vellaria.cn.app.SignUpBonusActivity;



public abstract class SignUpBonusActivityBase extends ComponentActivity implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile, so publishing the manager from inside the lock is visible to threads that skip the
     * lock.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Injection happens once per instance; the flag is set before the call and never cleared.
     */
    public boolean injected = false;

    public SignUpBonusActivityBase() {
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
        // The superclass default factory is passed through DefaultViewModelFactories.getActivityFactory, and that result is what
        // callers receive.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Lazily creates the component manager with double-checked locking.
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                // Re-checked after taking the lock, because another thread may have created the
                // manager while this one waited.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Factory hook; overriding it changes which manager getComponentManager caches.
     */
    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    public void injectActivity() {
        if (!this.injected) {
            this.injected = true;
            ((SignUpBonusActivityInjector) generatedComponent()).injectSignUpBonusActivity((SignUpBonusActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
