/*
 * Room entity for player_lobby_level; the id is not generated, so callers must supply it, and
 * parentid is a plain column with no foreign key declared.
 */
package app.store.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "player_lobby_level")
class PlayerLobbyLevel(
    @ColumnInfo(name = "id")
    @PrimaryKey
    val id: Int?,
    @ColumnInfo(name = "parentid")
    val parentId: Int?,
    @ColumnInfo(name = "name")
    val name: String?,
    @ColumnInfo(name = "leveltype")
    val levelType: Int?,
)
