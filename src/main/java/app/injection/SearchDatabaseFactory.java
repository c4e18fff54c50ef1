package app.injection;

import android.content.Context;

import com.vellaria.cn.app.database.SearchDatabase;
import com.vellaria.cn.app.modules.ApplicationModule;

public final class SearchDatabaseFactory {
  public static SearchDatabase provideSearchDatabase(Context context) {
    // Asks the shared ApplicationModule for the database, then passes it through Preconditions.checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(ApplicationModule.module.provideSearchDatabase(context));
  }
}
