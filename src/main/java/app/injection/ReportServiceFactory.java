package app.injection;

import app.api.MSiteApi;

import com.vellaria.cn.app.modules.ApplicationModule;

import retrofit2.Retrofit;

public final class ReportServiceFactory {
  public static MSiteApi provideReportService(Retrofit.Builder builder) {
    // Builds the API from the given builder via ApplicationModule, then passes it through
    // Preconditions.checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(ApplicationModule.module.provideReportService(builder));
  }
}
