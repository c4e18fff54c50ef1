package app.injection;

import app.api.MobileResourceApi;

import com.vellaria.cn.app.modules.ApplicationModule;

import retrofit2.Retrofit;

public final class SyncServiceFactory {
  public static MobileResourceApi provideSyncService(Retrofit.Builder builder) {
    // Builds the API from the given builder via ApplicationModule, then passes it through
    // Preconditions.checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(ApplicationModule.module.provideSyncService(builder));
  }
}
