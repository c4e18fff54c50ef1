package app.injection;

import com.vellaria.cn.app.modules.ApplicationModule;

import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

public final class RetrofitBuilderFactory {
  public static Retrofit.Builder provideRetrofitBuilder(OkHttpClient client) {
    // The given client goes to ApplicationModule, and the resulting builder passes through
    // Preconditions.checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(ApplicationModule.module.provideRetrofitBuilder(client));
  }
}
