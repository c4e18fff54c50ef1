/*
 * Contract a component implements to fill a WithdrawActivity's injected fields.
 */
package app.di;

import com.vellaria.cn.app.WithdrawActivity;

public interface WithdrawActivityInjector {
    void injectWithdrawActivity(WithdrawActivity withdrawActivity);
}
