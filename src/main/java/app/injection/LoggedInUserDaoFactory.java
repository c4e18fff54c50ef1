package app.injection;

import com.vellaria.cn.app.database.LoggedInUserDatabase;
import com.vellaria.cn.app.modules.ApplicationModule;

import app.database.LoggedInUserDao;

public final class LoggedInUserDaoFactory {
  public static LoggedInUserDao provideLoggedInUserDao(LoggedInUserDatabase database) {
    // Asks the shared ApplicationModule for the DAO and returns it after passing it through
    // Preconditions.checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(ApplicationModule.module.provideLoggedInUserDao(database));
  }
}
