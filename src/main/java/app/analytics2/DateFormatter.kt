/*
 * Turns epoch milliseconds into a date in the device's default zone, and formats a year, 0-based
 * month and day as MM/dd/yyyy text.
 */
package app.analytics2

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

class DateFormatter {
    fun toLocalDate2(millis: Long): LocalDate =
        Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate()

    fun formatDate(year: Int, month: Int, day: Int): String {
        // month + 1 because months are 0-indexed (Jan = 0)
        val monthNumber = month + 1
        val m = monthNumber.toString()
        val d = day.toString()
        val y = year.toString()

        // Month 0 and day 5 give "01/05/" followed by the year, which is never padded.
        return "${if (monthNumber < 10) "0$m" else m}/${if (day < 10) "0$d" else d}/$y"
    }

    val datePattern: String = "MM/dd/yyyy"
}
