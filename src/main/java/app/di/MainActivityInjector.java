/*
 * Contract a component implements to fill a MainActivity's injected fields.
 */
package app.di;

import com.vellaria.cn.app.MainActivity;

public interface MainActivityInjector {
    void injectMainActivity(MainActivity mainActivity);
}
