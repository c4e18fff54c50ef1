/*
 * Keeps search history in recent_searches. Each insert replaces a row with the same key, and reads
 * return at most the five rows with the highest id, highest first.
 */
package app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.store.entity.RecentSearch

@Dao
interface RecentSearchesDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE) // Replace duplicates
    suspend fun insertRecentSearch(recentSearch: RecentSearch?)

    @Query("SELECT * FROM recent_searches ORDER BY id DESC LIMIT 5")
    fun getRecentSearches(): List<RecentSearch>

    @Query("DELETE FROM recent_searches")
    suspend fun deleteRecentSearches()
}
