package app.injection;

import com.vellaria.cn.app.modules.ApplicationModule;

import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

public final class MediaRetrofitBuilderFactory {
  public static Retrofit.Builder provideMediaRetrofitBuilder(OkHttpClient client) {
    // The given client goes to ApplicationModule, and the resulting builder passes through
    // Preconditions.checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(ApplicationModule.module.provideMediaRetrofitBuilder(client));
  }
}
