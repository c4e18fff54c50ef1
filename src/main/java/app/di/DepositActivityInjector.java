/*
 * Contract a component implements to fill a DepositActivity's injected fields.
 */
package app.di;

import com.vellaria.cn.app.DepositActivity;

public interface DepositActivityInjector {
    void injectDepositActivity(DepositActivity depositActivity);
}
