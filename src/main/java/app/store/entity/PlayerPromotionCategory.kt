package app.store.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id left null autogenerates. Colors are stored as plain strings, without parsing.
 */
@Entity(tableName = "player_promotions_category")
class PlayerPromotionCategory(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Int? = null,
    @ColumnInfo(name = "name")
    val name: String?,
    @ColumnInfo(name = "displayName")
    val displayName: String?,
    @ColumnInfo(name = "backgroundColor")
    val backgroundColor: String?,
    @ColumnInfo(name = "textColor")
    val textColor: String?,
)
