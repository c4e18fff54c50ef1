package app.di;

import androidx.annotation.CallSuper;

import com.akexorcist.localizationactivity.ui.LocalizationApplication;
import com.vellaria.cn.app.ApplicationController;

import jg.a_2;

import lg.b_2;

public abstract class BaseApplication extends LocalizationApplication implements b_2 {
    /**
     * The component is built only when get() runs, not when this field is initialized.
     */
    public final ig.d_2 componentHolder = new ig.d_2(new ig.e_2() {
        @Override
        public Object get() {
            return AppComponent.builder().contextModule(new a_2(BaseApplication.this)).build();
        }
    });
    public boolean injected = false;

    public final ig.d_2 getComponentHolder() {
        return this.componentHolder;
    }

    public void ensureInjected() {
        // The flag is set before injecting, so a repeated call does nothing.
        if (!this.injected) {
            this.injected = true;
            ((ApplicationInjector) g()).injectApplication((ApplicationController) lg.d_2.a(this));
        }
    }

    @Override
    public final Object g() {
        return getComponentHolder().g();
    }

    @Override
    @CallSuper
    public void onCreate() {
        // Injection runs before super.onCreate(), so injected fields are already set for
        // superclass code.
        ensureInjected();
        super.onCreate();
    }
}
