package app.database;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import app.store.entity.PlayerLobbyGame;
import app.store.entity.PlayerLobbyLevel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** Room DAO for PlayerLobbyDatabase's player_lobby_game and player_lobby_level tables. */
public final class LobbyDaoImpl implements PlayerLobbyGameDao {
    private final RoomDatabase database;

    public LobbyDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public Object insertLevels(List<PlayerLobbyLevel> levels, Continuation<? super Unit> continuation) {
        List<Object[]> rows = new ArrayList<>();
        if (levels != null) {
            for (PlayerLobbyLevel l : levels) rows.add(new Object[] {l.getId(), l.getParentId(), l.getName(), l.getLevelType()});
        }
        return RoomSupport.runSuspending(database,
                "INSERT OR IGNORE INTO `player_lobby_level` (`id`,`parentid`,`name`,`leveltype`) VALUES (?,?,?,?)", rows, continuation);
    }

    @Override
    public List<PlayerLobbyGame> queryGames(SupportSQLiteQuery query) {
        return RoomSupport.list(database, query, LobbyDaoImpl::row);
    }

    @Override
    public Object insertGames(List<PlayerLobbyGame> games, Continuation<? super Unit> continuation) {
        List<Object[]> rows = new ArrayList<>();
        if (games != null) {
            for (PlayerLobbyGame g : games) {
                rows.add(new Object[] {g.getId(), g.getGameId(), g.getExternalId(), g.getTag(), g.getProductSupplierId(), g.getProductId(),
                        g.getProductName(), g.getName(), g.getCategoryName(), g.isDemoPlayRestricted(), g.isRealPlayRestricted(),
                        g.isMaintenance(), g.getProgressiveJackpotsIds(), g.getHighestProgressiveJackpotValue(), g.getIncreasePerSecond()});
            }
        }
        return RoomSupport.runSuspending(database,
                "INSERT OR IGNORE INTO `player_lobby_game` (`id`,`gameid`,`externalid`,`tag`,`productsupplierid`,`productid`,`productname`,`name`,`categoryname`,`demoplayrestricted`,`realplayrestricted`,`maintenancemodeenabled`,`progressivejackpotsids`,`highestprogressivejackpotvalue`,`increasepersecond`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                rows, continuation);
    }

    @Override
    public Object deleteGames(Continuation<? super Unit> continuation) {
        return RoomSupport.runSuspending(database, "DELETE FROM player_lobby_game", continuation);
    }

    @Override
    public Object deleteLevels(Continuation<? super Unit> continuation) {
        return RoomSupport.runSuspending(database, "DELETE FROM player_lobby_level", continuation);
    }

    @Override
    public List<PlayerLobbyGame> searchGamesByName(String name) {
        return RoomSupport.list(database, "SELECT * FROM player_lobby_game WHERE name LIKE '%' || ? || '%' GROUP BY tag ORDER BY name ASC", LobbyDaoImpl::row, name);
    }

    @Override
    public List<PlayerLobbyGame> getGamesByCategory(String category) {
        return RoomSupport.list(database, "SELECT * FROM player_lobby_game WHERE UPPER(categoryname) = UPPER(?)", LobbyDaoImpl::row, category);
    }

    @Override
    public void updateJackpot(String highestProgressiveJackpotValue, String increasePerSecond, int gameId) {
        RoomSupport.run(database, "UPDATE player_lobby_game SET highestProgressiveJackpotValue = ?, increasePerSecond = ? WHERE gameId = ?",
                highestProgressiveJackpotValue, increasePerSecond, gameId);
    }

    @Override
    public List<PlayerLobbyGame> getProgressiveGames() {
        return RoomSupport.list(database, "SELECT * FROM player_lobby_game WHERE progressivejackpotsids != 'null'", LobbyDaoImpl::row);
    }

    @Override
    public void resetJackpotValues() {
        RoomSupport.run(database, "UPDATE player_lobby_game SET highestProgressiveJackpotValue = 'null', increasePerSecond = 'null'");
    }

    @Override
    public List<PlayerLobbyGame> getGamesByExternalId(String externalId) {
        return RoomSupport.list(database, "SELECT * FROM player_lobby_game WHERE externalid = ?", LobbyDaoImpl::row, externalId);
    }

    @Override
    public void updateProductName(String value, String configBonusName) {
        RoomSupport.run(database, "UPDATE player_lobby_game SET productname = ? WHERE productname = ?", value, configBonusName);
    }

    private static PlayerLobbyGame row(Cursor c) {
        return new PlayerLobbyGame(RoomSupport.integer(c, "id"), RoomSupport.integer(c, "gameid"), RoomSupport.text(c, "externalid"),
                RoomSupport.text(c, "tag"), RoomSupport.integer(c, "productsupplierid"), RoomSupport.integer(c, "productid"),
                RoomSupport.text(c, "productname"), RoomSupport.text(c, "name"), RoomSupport.text(c, "categoryname"),
                RoomSupport.integer(c, "demoplayrestricted"), RoomSupport.integer(c, "realplayrestricted"),
                RoomSupport.integer(c, "maintenancemodeenabled"), RoomSupport.text(c, "progressivejackpotsids"),
                RoomSupport.text(c, "highestprogressivejackpotvalue"), RoomSupport.text(c, "increasepersecond"));
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
