package app.command

import android.content.ContentValues

/** A write on the messaging library's database; [type] is 0 for an insert, 1 an update, 2 a pair of writes. */
abstract class Command(val type: Int)

class InsertCommand(private val values: ContentValues?) : Command(0) {
    fun values() = values
}

class UpdateCommand(private val values: ContentValues?) : Command(1) {
    fun values() = values
}

class PairedCommand(private val firstValues: ContentValues?, private val secondValues: ContentValues?) : Command(2) {
    fun firstValues() = firstValues

    fun secondValues() = secondValues
}
