package app.injection;

import com.vellaria.cn.app.data.exceptions.TokenAuthenticator;
import com.vellaria.cn.app.modules.ApplicationModule;

import okhttp3.OkHttpClient;

public final class AuthenticatedClientFactory {
  public static OkHttpClient provideAuthenticatedClient(TokenAuthenticator authenticator) {
    // The authenticator goes to ApplicationModule, and the client it builds passes through
    // Preconditions.checkNotNullFromProvides before returning.
    return dagger.internal.Preconditions.checkNotNullFromProvides(ApplicationModule.module.provideAuthenticatedClient(authenticator));
  }
}
