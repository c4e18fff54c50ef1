package app.injection;

import android.content.Context;

import com.vellaria.cn.app.database.LoggedInUserDatabase;
import com.vellaria.cn.app.modules.ApplicationModule;

public final class LoggedInUserDatabaseFactory {
  public static LoggedInUserDatabase provideLoggedInUserDatabase(Context context) {
    // Asks the shared ApplicationModule for the database and returns it after passing it through
    // Preconditions.checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(ApplicationModule.module.provideLoggedInUserDatabase(context));
  }
}
