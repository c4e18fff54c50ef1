package app.injection;

import com.vellaria.cn.app.database.PlayerLobbyDatabase;
import com.vellaria.cn.app.modules.ApplicationModule;

import app.database.PlayerPromotionsDao;

public final class LobbyMatchDaoFactory {
  public static PlayerPromotionsDao provideLobbyMatchDao(PlayerLobbyDatabase database) {
    // Asks ApplicationModule for the DAO of the given database and returns it after Preconditions.checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(ApplicationModule.module.provideLobbyMatchDao(database));
  }
}
