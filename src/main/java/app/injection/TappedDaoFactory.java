package app.injection;

import com.vellaria.cn.app.database.UserTappedDatabase;
import com.vellaria.cn.app.modules.ApplicationModule;

import app.database.UserTappedDao;

public final class TappedDaoFactory implements ng.a_2 {
  public static UserTappedDao provideTappedDao(UserTappedDatabase database) {
    // Asks ApplicationModule for the DAO of the given database, then passes it through mg.d_2.d.
    return mg.d_2.d(ApplicationModule.module.provideTappedDao(database));
  }
}
