package app.injection;

import com.vellaria.cn.app.modules.ApplicationModule;

import okhttp3.OkHttpClient;

public final class LoggingClientFactory {
  public static OkHttpClient provideLoggingClient() {
    // Takes the client from the shared ApplicationModule and passes it through Preconditions.checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(ApplicationModule.module.provideLoggingClient());
  }
}
