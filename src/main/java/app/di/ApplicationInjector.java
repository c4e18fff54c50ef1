/*
 * Contract through which a component fills the application's injected fields when the application
 * starts.
 */
package app.di;

import com.vellaria.cn.app.ApplicationController;

public interface ApplicationInjector {
    void injectApplication(ApplicationController application);
}
