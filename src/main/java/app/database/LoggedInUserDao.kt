/*
 * Reads and writes rows of the logged_in_user table, keyed by username. A row is first inserted
 * whole, replacing any row with the same key. Later per-user updates change the fingerprint fields
 * or the MFA prompt flag in place.
 */
package app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.store.entity.LoggedInUser

@Dao
interface LoggedInUserDao {

    @Query("SELECT EXISTS(SELECT 1 FROM logged_in_user WHERE username = :username)")
    fun hasLoggedInUser(username: String): Boolean

    /**
     * Changes only an existing row: if no row has this username, nothing is updated, so insert
     * must run first.
     */
    @Query("UPDATE logged_in_user SET visitorId = :visitorId, requestId = :requestId, fingerprintFirstLoginDate = :fingerprintFirstLoginDate WHERE username = :username")
    suspend fun updateLoggedInUser(
        visitorId: String,
        requestId: String,
        fingerprintFirstLoginDate: String,
        username: String
    )

    /**
     * Blocking query, unlike the suspend writes, so it must not run on the main thread unless the
     * database allows main-thread queries.
     */
    @Query("SELECT requestId FROM logged_in_user WHERE username = :username")
    fun getRequestId(username: String): String

    @Query("SELECT fingerprintFirstLoginDate FROM logged_in_user WHERE username = :username")
    fun getFingerprintFirstLoginDate(username: String): String

    @Insert(onConflict = OnConflictStrategy.REPLACE) // Replace if already exists
    suspend fun insert(loggedInUser: LoggedInUser)

    @Query("SELECT mfaPromptDisplay FROM logged_in_user WHERE username = :username")
    fun isMfaPromptDisplayed(username: String): Boolean

    /**
     * As with updateLoggedInUser, this has no effect for a username without a row.
     */
    @Query("UPDATE logged_in_user SET mfaPromptDisplay = :mfaPromptDisplay WHERE username = :username")
    suspend fun updateMfaPromptDisplay(username: String, mfaPromptDisplay: Boolean)

}
