package app.di;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.vellaria.cn.app.MainActivity;

import ig.a_2;

import lg.b_2;

public abstract class MainActivityBase extends ComponentActivity implements b_2 {
    /**
     * volatile is needed for the double-checked locking below, so a manager published by one
     * thread is seen fully built by others.
     */
    public volatile a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public MainActivityBase() {
        // Registered at construction so injection happens once the context is available, inside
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
        // Hands the superclass default factory to hg.a_2.a and returns its result instead.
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

    /**
     * Can be overridden. It is called at most once per instance because the result is cached.
     */
    public a_2 createComponentManager() {
        return new a_2(this);
    }

    public void injectActivity() {
        if (!this.injected) {
            // Setting the flag before injecting makes later context callbacks no-ops.
            this.injected = true;
            ((MainActivityInjector) g()).injectMainActivity((MainActivity) lg.d_2.a(this));
        }
    }
}
