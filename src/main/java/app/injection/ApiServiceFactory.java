package app.injection;

import app.api.FeedMatchApi;

import com.vellaria.cn.app.modules.ApplicationModule;

import retrofit2.Retrofit;

public final class ApiServiceFactory {
  public static FeedMatchApi provideApiService(Retrofit.Builder builder) {
    // Builds the API from the given builder via ApplicationModule, then passes it through
    // Preconditions.checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(ApplicationModule.module.provideApiService(builder));
  }
}
