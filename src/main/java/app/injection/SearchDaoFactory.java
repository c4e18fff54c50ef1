package app.injection;

import com.vellaria.cn.app.database.SearchDatabase;
import com.vellaria.cn.app.modules.ApplicationModule;

import app.database.RecentSearchesDao;

public final class SearchDaoFactory {
  public static RecentSearchesDao provideSearchDao(SearchDatabase database) {
    // Asks ApplicationModule for the DAO of the given database, then passes it through Preconditions.checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(ApplicationModule.module.provideSearchDao(database));
  }
}
