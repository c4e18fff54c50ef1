package app.injection;

import android.content.Context;

import com.vellaria.cn.app.database.PlayerLobbyDatabase;
import com.vellaria.cn.app.modules.ApplicationModule;

public final class PlayerLobbyDatabaseFactory {
  public static PlayerLobbyDatabase providePlayerLobbyDatabase(Context context) {
    // Asks the shared ApplicationModule for the database and returns it after passing it through
    // Preconditions.checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(ApplicationModule.module.providePlayerLobbyDatabase(context));
  }
}
