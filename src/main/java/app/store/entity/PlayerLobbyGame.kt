/*
 * Room entity for table player_lobby_game; a null id lets Room generate one on insert. Properties
 * map to lower-case column names, for example gameId to gameid and isMaintenance to
 * maintenancemodeenabled. The restriction and maintenance flags are nullable Ints, not Booleans,
 * and the three jackpot fields are nullable Strings that default to null.
 */
package app.store.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "player_lobby_game")
class PlayerLobbyGame(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Int? = null,
    @ColumnInfo(name = "gameid")
    val gameId: Int?,
    @ColumnInfo(name = "externalid")
    val externalId: String?,
    @ColumnInfo(name = "tag")
    val tag: String?,
    @ColumnInfo(name = "productsupplierid")
    val productSupplierId: Int?,
    @ColumnInfo(name = "productid")
    val productId: Int?,
    @ColumnInfo(name = "productname")
    val productName: String?,
    @ColumnInfo(name = "name")
    val name: String?,
    @ColumnInfo(name = "categoryname")
    val categoryName: String?,
    @ColumnInfo(name = "demoplayrestricted")
    val isDemoPlayRestricted: Int?,
    @ColumnInfo(name = "realplayrestricted")
    val isRealPlayRestricted: Int?,
    @ColumnInfo(name = "maintenancemodeenabled")
    val isMaintenance: Int?,
    @ColumnInfo(name = "progressivejackpotsids")
    val progressiveJackpotsIds: String? = null,
    @ColumnInfo(name = "highestprogressivejackpotvalue")
    val highestProgressiveJackpotValue: String? = null,
    @ColumnInfo(name = "increasepersecond")
    val increasePerSecond: String? = null,
)
