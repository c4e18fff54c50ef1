/*
 * Gives the application a Hilt application component and injects the application into it before
 * the superclass onCreate runs. generatedComponent forwards to the holder. ensureInjected casts
 * the component to ApplicationInjector and passes this object in as an ApplicationController.
 */
package app.di;

import androidx.annotation.CallSuper;

import com.akexorcist.localizationactivity.ui.LocalizationApplication;
import com.vellaria.cn.app.ApplicationController;



public abstract class BaseApplication extends LocalizationApplication implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * The supplier builds the component through AppComponent's builder, with a context module
     * wrapping this application; the holder calls it when it needs the component.
     */
    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentHolder = new dagger.hilt.android.internal.managers.ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {
        @Override
        public Object get() {
            return AppComponent.builder().setAppModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(BaseApplication.this)).build();
        }
    });
    /**
     * Set before the injection call, so a second ensureInjected does nothing, even after a failed
     * attempt.
     */
    public boolean injected = false;

    public final dagger.hilt.android.internal.managers.ApplicationComponentManager getComponentHolder() {
        return this.componentHolder;
    }

    public void ensureInjected() {
        if (!this.injected) {
            this.injected = true;
            ((ApplicationInjector) generatedComponent()).injectApplication((ApplicationController) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentHolder().generatedComponent();
    }

    @Override
    @CallSuper
    public void onCreate() {
        // Runs first so the injected fields are already set when the superclass onCreate runs.
        ensureInjected();
        super.onCreate();
    }
}
