package app.injection;

import com.vellaria.cn.app.database.UserTappedDatabase;
import com.vellaria.cn.app.modules.ApplicationModule;

import app.database.UserTappedDao;

public final class TappedDaoFactory {
  public static UserTappedDao provideTappedDao(UserTappedDatabase database) {
    // Asks ApplicationModule for the DAO of the given database, then passes it through Preconditions.checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(ApplicationModule.module.provideTappedDao(database));
  }
}
