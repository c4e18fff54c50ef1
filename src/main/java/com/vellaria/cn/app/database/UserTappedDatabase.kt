package com.vellaria.cn.app.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.database.UserTappedDao
import app.store.entity.UserTappedEntity

/**
 * Any change to UserTappedEntity needs this version raised. No schema history is exported.
 */
@Database(entities = [UserTappedEntity::class], version = 2, exportSchema = false)
abstract class UserTappedDatabase : RoomDatabase() {
    abstract fun userTappedDao(): UserTappedDao
}
