/*
 * Wires a ComponentActivity into Hilt for the web view screen. A listener added in the constructor
 * triggers injectActivity as soon as the context is available. injectActivity casts the component,
 * taken from a manager created lazily under a lock, to WebViewActivityInjector and injects this
 * object as a WebViewActivity. The default view-model factory is swapped for Hilt's activity
 * factory, which is built around the superclass one.
 */
package app.di;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.vellaria.cn.app.WebViewActivity;



public abstract class WebViewActivityBase extends ComponentActivity implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile, so the first null check can run without the lock and still see a complete manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * The first call sets this to true before injecting, so every later injectActivity call is a
     * no-op.
     */
    public boolean injected = false;

    public WebViewActivityBase() {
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
        // Returns DefaultViewModelFactories.getActivityFactory applied to the superclass default factory rather than that factory
        // directly.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Lazily creates the component manager with double-checked locking.
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                // Only the first thread through the lock sees null here, so only one manager is
                // ever assigned.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Overridable creation hook, reached once per instance through getComponentManager.
     */
    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    public void injectActivity() {
        if (!this.injected) {
            this.injected = true;
            ((WebViewActivityInjector) generatedComponent()).injectWebViewActivity((WebViewActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
