package database

import android.database.sqlite.SQLiteDatabase

/** A table of the library's message database: its name, how it is made and how it is upgraded. */
interface DatabaseTable {
    fun getTableName(): String

    fun getCreateSql(): String

    fun getName(): String

    fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int)
}
