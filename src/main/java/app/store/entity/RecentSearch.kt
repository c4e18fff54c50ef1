package app.store.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A casino search the player opened (SearchDatabase, table recent_searches). An id left null
 * autogenerates; a game is kept once (its externalId is unique, so the DAO's REPLACE moves it to the
 * front); the restriction flags are 1 for restricted, 0 otherwise.
 */
@Entity(tableName = "recent_searches", indices = [Index(value = ["externalId"], unique = true)])
data class RecentSearch(
    @PrimaryKey(autoGenerate = true) val id: Int? = null,
    @ColumnInfo(name = "externalId") val externalId: String?,
    @ColumnInfo(name = "name") val name: String?,
    @ColumnInfo(name = "productName") val productName: String?,
    @ColumnInfo(name = "isDemoPlayRestricted") val isDemoPlayRestricted: Int,
    @ColumnInfo(name = "isRealPlayRestricted") val isRealPlayRestricted: Int,
)
