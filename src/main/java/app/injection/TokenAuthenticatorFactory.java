package app.injection;

import app.api.TokenService;

import com.vellaria.cn.app.data.exceptions.TokenAuthenticator;
import com.vellaria.cn.app.modules.ApplicationModule;

import app.prefs.SecurePrefs;

public final class TokenAuthenticatorFactory implements ng.a_2 {
  public static TokenAuthenticator provideTokenAuthenticator(SecurePrefs securePrefs,
                                                             TokenService tokenService) {
    // Both arguments go to ApplicationModule in this order, and the resulting authenticator passes
    // through mg.d_2.d before returning.
    return mg.d_2.d(ApplicationModule.module.provideTokenAuthenticator(securePrefs, tokenService));
  }
}
