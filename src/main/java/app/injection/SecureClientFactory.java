package app.injection;

import com.vellaria.cn.app.data.exceptions.TokenAuthenticator;
import com.vellaria.cn.app.modules.ApplicationModule;

import okhttp3.OkHttpClient;

public final class SecureClientFactory {
  public static OkHttpClient provideSecureClient(TokenAuthenticator authenticator) {
    // The authenticator goes to ApplicationModule, and the resulting client passes through
    // Preconditions.checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(ApplicationModule.module.provideSecureClient(authenticator));
  }
}
