package app.injection;

import com.vellaria.cn.app.database.LoggedInUserDatabase;
import com.vellaria.cn.app.modules.ApplicationModule;

import app.database.LoggedInUserDao;

public final class LoggedInUserDaoFactory implements ng.a_2 {
  public static LoggedInUserDao provideLoggedInUserDao(LoggedInUserDatabase database) {
    // Asks the shared ApplicationModule for the DAO and returns it after passing it through
    // mg.d_2.d.
    return mg.d_2.d(ApplicationModule.module.provideLoggedInUserDao(database));
  }
}
