/*
 * Stores per-user tap flags through UserTappedDao. Each flag has a blocking reader keyed by
 * username and a suspend writer keyed by id. setTapped writes the primary-button flag that
 * isRewardClaimed reads, and updateTapped writes the remind-me-later flag that isTappedCached
 * reads.
 */
package app.repository

import androidx.annotation.WorkerThread
import app.database.UserTappedDao
import app.store.entity.UserTappedEntity

class UserTappedRepository(private val userTappedDao: UserTappedDao) {
    @WorkerThread
    fun isTapped(username: String):Boolean?{
        return userTappedDao.hasUserTapped(username)
    }

    @WorkerThread
    suspend fun saveUserTapped(playerPromotion: UserTappedEntity?) {
        userTappedDao.insertUserTapped(playerPromotion)
    }

    @WorkerThread
    fun isRewardClaimed(username: String) : Boolean?{
        return userTappedDao.getPrimaryButtonTapped(username)
    }

    @WorkerThread
    fun isTappedCached(username: String) : Boolean?{
        return userTappedDao.getRemindMeLaterTapped(username)
    }

    @WorkerThread
    suspend fun setTapped(id: String, state: Boolean){
        return userTappedDao.updatePrimaryButtonTapped(id, state)
    }

    @WorkerThread
    suspend fun updateTapped(id: String, state: Boolean) {
        userTappedDao.updateRemindMeLaterTapped(id, state)
    }
}
