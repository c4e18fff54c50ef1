package app.injection;

import app.api.TokenService;

import com.vellaria.cn.app.data.exceptions.TokenAuthenticator;
import com.vellaria.cn.app.modules.ApplicationModule;

import app.prefs.SecurePrefs;

public final class TokenAuthenticatorFactory {
  public static TokenAuthenticator provideTokenAuthenticator(SecurePrefs securePrefs,
                                                             TokenService tokenService) {
    // Both arguments go to ApplicationModule in this order, and the resulting authenticator passes
    // through Preconditions.checkNotNullFromProvides before returning.
    return dagger.internal.Preconditions.checkNotNullFromProvides(ApplicationModule.module.provideTokenAuthenticator(securePrefs, tokenService));
  }
}
