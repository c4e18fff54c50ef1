package app.injection;

import android.content.Context;

import com.vellaria.cn.app.database.UserTappedDatabase;
import com.vellaria.cn.app.modules.ApplicationModule;

public final class UserTappedDatabaseFactory implements ng.a_2 {
  public static UserTappedDatabase provideUserTappedDatabase(Context context) {
    // Asks the shared ApplicationModule for the database and returns it after passing it through
    // mg.d_2.d.
    return mg.d_2.d(ApplicationModule.module.provideUserTappedDatabase(context));
  }
}
