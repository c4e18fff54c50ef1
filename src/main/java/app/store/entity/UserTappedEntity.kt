package app.store.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The prompt buttons a user (or, for announcements, a version) has tapped (UserTappedDatabase,
 * table user_tapped). The key is stored in the username column that UserTappedDao queries.
 */
@Entity(tableName = "user_tapped")
data class UserTappedEntity(
    @PrimaryKey @ColumnInfo(name = "username") val versionId: String,
    @ColumnInfo(name = "isPrimaryButtonTapped") val primaryButtonTapped: Boolean,
    @ColumnInfo(name = "isRemindMeLaterTapped") val remindMeLaterTapped: Boolean,
)
