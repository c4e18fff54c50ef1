package app.injection;

import com.vellaria.cn.app.database.SearchDatabase;
import com.vellaria.cn.app.modules.ApplicationModule;

import app.database.RecentSearchesDao;

public final class SearchDaoFactory implements ng.a_2 {
  public static RecentSearchesDao provideSearchDao(SearchDatabase database) {
    // Asks ApplicationModule for the DAO of the given database, then passes it through mg.d_2.d.
    return mg.d_2.d(ApplicationModule.module.provideSearchDao(database));
  }
}
