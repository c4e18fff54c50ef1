/*
 * Contract a component implements to fill a SignUpBonusActivity's injected fields.
 */
package app.di;

import com.vellaria.cn.app.SignUpBonusActivity;

public interface SignUpBonusActivityInjector {
    public abstract void injectSignUpBonusActivity(SignUpBonusActivity activity);
}
