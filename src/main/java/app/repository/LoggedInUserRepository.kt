/*
 * Reads and writes per-user login records through LoggedInUserDao. The reads are blocking calls
 * keyed by username, and the writes are suspend functions keyed by a record or an id.
 */
package app.repository

import androidx.annotation.WorkerThread
import app.database.LoggedInUserDao
import app.store.entity.LoggedInUser

class LoggedInUserRepository(private val loggedInUserDao: LoggedInUserDao) {

    @WorkerThread
    fun isLoggedIn(username: String):Boolean{
       return loggedInUserDao.hasLoggedInUser(username)
    }

    @WorkerThread
    fun getAccessToken(username: String):String{
        // The value comes from the DAO's fingerprint first-login date for this username.
        return loggedInUserDao.getFingerprintFirstLoginDate(username)
    }

    @WorkerThread
    fun isPinSet(username: String):Boolean{
        // The result is the DAO's MFA-prompt-displayed flag for this username.
        return loggedInUserDao.isMfaPromptDisplayed(username)
    }

    @WorkerThread
    fun getRefreshToken(username: String):String{
        // The value comes from the DAO's request id for this username.
        return loggedInUserDao.getRequestId(username)
    }

    @WorkerThread
    suspend fun saveUser(playerPromotion: LoggedInUser) {
        loggedInUserDao.insert(playerPromotion)
    }

    @WorkerThread
    suspend fun updateLoginState(id: String, state: Boolean) {
        loggedInUserDao.updateMfaPromptDisplay(id,state)
    }

    @WorkerThread
    suspend fun saveCredentials(
        id: String,
        accessToken: String,
        requestId: String,
        fingerprintFirstLoginDate: String
    ) {
        // The arguments reach the DAO in this order, and the request id and fingerprint date are
        // the fields that getRefreshToken and getAccessToken read.
        loggedInUserDao.updateLoggedInUser(id,accessToken,requestId,fingerprintFirstLoginDate)
    }
}
