package app.injection;

import android.content.Context;

import com.vellaria.cn.app.database.SearchDatabase;
import com.vellaria.cn.app.modules.ApplicationModule;

public final class SearchDatabaseFactory implements ng.a_2 {
  public static SearchDatabase provideSearchDatabase(Context context) {
    // Asks the shared ApplicationModule for the database, then passes it through mg.d_2.d.
    return mg.d_2.d(ApplicationModule.module.provideSearchDatabase(context));
  }
}
