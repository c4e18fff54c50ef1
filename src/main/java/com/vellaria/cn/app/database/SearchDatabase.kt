package com.vellaria.cn.app.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.database.RecentSearchesDao
import app.store.entity.RecentSearch

/**
 * Any change to the RecentSearch table needs this version raised. No schema history is exported.
 */
@Database(entities = [RecentSearch::class], version = 4, exportSchema = false)
abstract class SearchDatabase : RoomDatabase() {
    abstract fun searchDao(): RecentSearchesDao
}
