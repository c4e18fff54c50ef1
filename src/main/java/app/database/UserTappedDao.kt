/*
 * Tracks per username whether the remind-me-later and primary buttons were tapped. A row must
 * exist (added by insertUserTapped, checked by hasUserTapped) before the update methods have any
 * effect, since they only change matching rows.
 */
package app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.store.entity.UserTappedEntity

@Dao
interface UserTappedDao {

    @Query("UPDATE user_tapped SET isRemindMeLaterTapped = :isRemindMeLaterTapped WHERE username = :username")
    suspend fun updateRemindMeLaterTapped(username: String, isRemindMeLaterTapped: Boolean)

    /**
     * Nullable Boolean, so a username with no row gives null rather than false.
     */
    @Query("SELECT isRemindMeLaterTapped FROM user_tapped WHERE username = :username")
    fun getRemindMeLaterTapped(username: String): Boolean?

    @Query("UPDATE user_tapped SET isPrimaryButtonTapped = :isPrimaryButtonTapped WHERE username = :username")
    suspend fun updatePrimaryButtonTapped(username: String, isPrimaryButtonTapped: Boolean)

    @Query("SELECT isPrimaryButtonTapped FROM user_tapped WHERE username = :username")
    fun getPrimaryButtonTapped(username: String): Boolean?

    @Query("SELECT EXISTS(SELECT 1 FROM user_tapped WHERE username = :username)")
    fun hasUserTapped(username: String): Boolean?

    @Insert(onConflict = OnConflictStrategy.REPLACE) // Replace if already exists
    suspend fun insertUserTapped(userTapped: UserTappedEntity?)
}
