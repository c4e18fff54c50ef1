package app.injection;

import app.api.TokenService;

import com.vellaria.cn.app.modules.ApplicationModule;

import retrofit2.Retrofit;

public final class SearchServiceFactory {
  public static TokenService provideSearchService(Retrofit.Builder builder) {
    // Builds the service from the given builder via ApplicationModule, then passes it through
    // Preconditions.checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(ApplicationModule.module.provideSearchService(builder));
  }
}
