package com.vellaria.cn.app.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.database.PlayerLobbyGameDao
import app.database.PlayerPromotionsDao
import app.store.entity.PlayerLobbyGame
import app.store.entity.PlayerLobbyLevel
import app.store.entity.PlayerPromotion
import app.store.entity.PlayerPromotionCategory

/**
 * All four entities share one database file, so changing any of them means raising this single
 * version.
 */
@Database(
    entities = [
        PlayerLobbyLevel::class,
        PlayerLobbyGame::class,
        PlayerPromotion::class,
        PlayerPromotionCategory::class,
    ], version = 13, exportSchema = false
)
/**
 * Promotion tables are reached through playerDao and lobby games through lobbyDao. Both DAOs work
 * on the same database.
 */
abstract class PlayerLobbyDatabase : RoomDatabase() {
    abstract fun playerDao(): PlayerPromotionsDao
    abstract fun lobbyDao(): PlayerLobbyGameDao
}
