package app.store.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index makes a second row with the same non-null username conflict on insert. An id
 * left null autogenerates.
 */
@Entity(tableName = "logged_in_user", indices = [Index(value = ["username"], unique = true)])
class LoggedInUser(
    @PrimaryKey(autoGenerate = true) val id: Int? = null,
    @ColumnInfo(name = "username") val username: String?,
    @ColumnInfo(name = "mfaPromptDisplay") val mfaPromptDisplay: Boolean,
    @ColumnInfo(name = "requestId") val requestId: String? = null,
    @ColumnInfo(name = "visitorId") val visitorId: String? = null,
    @ColumnInfo(name = "fingerprintFirstLoginDate") val fingerprintFirstLoginDate: String? = null,
)
