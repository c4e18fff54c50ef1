/*
 * Keeps recent searches through RecentSearchesDao: it saves one search, lists all of them, or
 * clears the history. The writes are suspend calls, and the read blocks the calling thread.
 */
package app.repository

import androidx.annotation.WorkerThread
import app.database.RecentSearchesDao
import app.store.entity.RecentSearch

class SearchRepository(private val searchDao: RecentSearchesDao) {

    @WorkerThread
    suspend fun clearSearchHistory() {
        searchDao.deleteRecentSearches()
    }

    @WorkerThread
    fun getSearchHistory() : List<RecentSearch> {
        return searchDao.getRecentSearches()
    }

    @WorkerThread
    suspend fun saveSearch(playerPromotion: RecentSearch?) {
        searchDao.insertRecentSearch(playerPromotion)
    }
}
