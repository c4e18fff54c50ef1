package app.injection;

import com.vellaria.cn.app.modules.ApplicationModule;

import li.y_2;

import okhttp3.OkHttpClient;

public final class SecureRetrofitBuilderFactory implements ng.a_2 {
  public static y_2.b_2 provideSecureRetrofitBuilder(OkHttpClient client) {
    // The given client goes to ApplicationModule, and the resulting builder passes through
    // mg.d_2.d.
    return mg.d_2.d(ApplicationModule.module.provideSecureRetrofitBuilder(client));
  }
}
