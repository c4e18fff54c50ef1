package app.injection;

import app.api.ApiService;

import com.vellaria.cn.app.modules.ApplicationModule;

import retrofit2.Retrofit;

public final class AuthServiceFactory {
  public static ApiService provideAuthService(Retrofit.Builder builder) {
    // Builds the service from the given builder via ApplicationModule, then passes it through
    // Preconditions.checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(ApplicationModule.module.provideAuthService(builder));
  }
}
