package app.di;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.vellaria.cn.app.WebViewActivity;

import ig.a_2;

import lg.b_2;

public abstract class WebViewActivityBase extends ComponentActivity implements b_2 {
    /**
     * Must stay volatile for the double-checked locking below to publish a fully built manager
     * across threads.
     */
    public volatile a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public WebViewActivityBase() {
        // Registering here ties injection to context availability, which occurs during
        // super.onCreate().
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
    public final Object g() {
        return getComponentManager().g();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Returns hg.a_2.a applied to the superclass default factory rather than that factory
        // directly.
        return hg.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    // Lazily creates the component manager with double-checked locking.
    public final a_2 getComponentManager() {
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public a_2 createComponentManager() {
        // Can be overridden. It runs at most once per instance since getComponentManager keeps the
        // result.
        return new a_2(this);
    }

    public void injectActivity() {
        if (!this.injected) {
            // Marked injected before injecting, so repeated context callbacks do nothing.
            this.injected = true;
            ((WebViewActivityInjector) g()).injectWebViewActivity((WebViewActivity) lg.d_2.a(this));
        }
    }
}
