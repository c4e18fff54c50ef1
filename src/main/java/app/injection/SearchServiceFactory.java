package app.injection;

import app.api.TokenService;

import com.vellaria.cn.app.modules.ApplicationModule;

import li.y_2;

public final class SearchServiceFactory implements ng.a_2 {
  public static TokenService provideSearchService(y_2.b_2 builder) {
    // Builds the service from the given builder via ApplicationModule, then passes it through
    // mg.d_2.d.
    return mg.d_2.d(ApplicationModule.module.provideSearchService(builder));
  }
}
