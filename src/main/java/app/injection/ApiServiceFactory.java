package app.injection;

import app.api.FeedMatchApi;

import com.vellaria.cn.app.modules.ApplicationModule;

import li.y_2;

public final class ApiServiceFactory implements ng.a_2 {
  public static FeedMatchApi provideApiService(y_2.b_2 builder) {
    // Builds the API from the given builder via ApplicationModule, then passes it through
    // mg.d_2.d.
    return mg.d_2.d(ApplicationModule.module.provideApiService(builder));
  }
}
