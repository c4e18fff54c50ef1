/*
 * Stores lobby games and levels and serves the lobby's searches over them. Lists are inserted with
 * IGNORE, so a row whose key already exists keeps its old values; a full refresh therefore needs
 * deleteGames or deleteLevels first. Jackpot columns are written per game by updateJackpot and
 * cleared all together by resetJackpotValues.
 */
package app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import app.store.entity.PlayerLobbyGame
import app.store.entity.PlayerLobbyLevel

@Dao
interface PlayerLobbyGameDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertLevels(playerLobbyLevels: List<PlayerLobbyLevel>?)

    /**
     * Runs a caller-built SQL query; observedEntities ties it to player_lobby_game for Room's
     * change tracking.
     */
    @RawQuery(observedEntities = [PlayerLobbyGame::class])
    fun queryGames(query: SupportSQLiteQuery): MutableList<PlayerLobbyGame>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertGames(playerLobbyGames: List<PlayerLobbyGame>?)

    @Query("DELETE FROM player_lobby_game")
    suspend fun deleteGames()

    @Query("DELETE FROM player_lobby_level")
    suspend fun deleteLevels()

    /**
     * Substring match anywhere in name, so 'ace' matches 'Space Race'. GROUP BY tag keeps one row
     * per tag, sorted by name.
     */
    @Query("SELECT * FROM player_lobby_game WHERE name LIKE '%' || :name || '%' GROUP BY tag ORDER BY name ASC")
    fun searchGamesByName(name: String?): List<PlayerLobbyGame>

    /**
     * Case-insensitive exact match, with UPPER applied to both sides.
     */
    @Query("SELECT * FROM player_lobby_game WHERE UPPER(categoryname) = UPPER(:category)")
    fun getGamesByCategory(category: String?): List<PlayerLobbyGame>

    @Query("UPDATE player_lobby_game SET highestProgressiveJackpotValue = :highestProgressiveJackpotValue, increasePerSecond = :increasePerSecond WHERE gameId = :gameId")
    fun updateJackpot(highestProgressiveJackpotValue: String, increasePerSecond: String, gameId: Int)

    /**
     * Compares with the text 'null', which resetJackpotValues writes. An SQL NULL makes !=
     * unknown, so those rows are excluded too.
     */
    @Query("SELECT * FROM player_lobby_game WHERE progressivejackpotsids != 'null'")
    fun getProgressiveGames(): List<PlayerLobbyGame>

    @Query("UPDATE player_lobby_game SET highestProgressiveJackpotValue = 'null', increasePerSecond = 'null'")
    fun resetJackpotValues()

    @Query("SELECT * FROM player_lobby_game WHERE externalid = :externalId")
    fun getGamesByExternalId(externalId: String?): MutableList<PlayerLobbyGame>

    /**
     * Renames every game whose productname equals configBonusName.
     */
    @Query("UPDATE player_lobby_game SET productname = :value WHERE productname = :configBonusName")
    fun updateProductName(value: String, configBonusName: String)
}
