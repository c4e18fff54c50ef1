package app.injection;

import com.vellaria.cn.app.modules.ApplicationModule;

import okhttp3.OkHttpClient;

public final class LoggingClientFactory implements ng.a_2 {
  public static OkHttpClient provideLoggingClient() {
    // Takes the client from the shared ApplicationModule and passes it through mg.d_2.d.
    return mg.d_2.d(ApplicationModule.module.provideLoggingClient());
  }
}
