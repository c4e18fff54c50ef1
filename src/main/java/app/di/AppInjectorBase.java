package app.di;

import eg.a_2;

/**
 * Combines all five activity injector interfaces, so an implementation must provide each inject
 * method.
 */
public abstract class AppInjectorBase implements DepositActivityInjector, MainActivityInjector, SignUpBonusActivityInjector, WebViewActivityInjector, WithdrawActivityInjector, a_2, hg.a_2.a_3, hg.e_2, lg.a_2 {
}
