package com.vellaria.cn.app.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.database.LoggedInUserDao
import app.store.entity.LoggedInUser

/**
 * Room requires raising version whenever the LoggedInUser table changes. Schema export is off, so
 * no schema file records past versions.
 */
@Database(entities = [LoggedInUser::class], version = 2, exportSchema = false)
abstract class LoggedInUserDatabase : RoomDatabase() {
    abstract fun userDao(): LoggedInUserDao
}
