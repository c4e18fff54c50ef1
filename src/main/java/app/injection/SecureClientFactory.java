package app.injection;

import com.vellaria.cn.app.data.exceptions.TokenAuthenticator;
import com.vellaria.cn.app.modules.ApplicationModule;

import okhttp3.OkHttpClient;

public final class SecureClientFactory implements ng.a_2 {
  public static OkHttpClient provideSecureClient(TokenAuthenticator authenticator) {
    // The authenticator goes to ApplicationModule, and the resulting client passes through
    // mg.d_2.d.
    return mg.d_2.d(ApplicationModule.module.provideSecureClient(authenticator));
  }
}
