package app.calendar

import android.content.Context
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Dates and their names, in the locale of the app's resources. */
object CalendarUtils {

    fun getLocale(context: Context): Locale = context.resources.configuration.locales[0]

    fun millisToCalendar(millis: Long): Calendar = Calendar.getInstance().apply { timeInMillis = millis }

    /** The twelve month names, January first. */
    fun monthNames(context: Context): List<String> =
        DateFormatSymbols(getLocale(context)).months.take(12)

    fun monthName(calendar: Calendar, context: Context): String =
        monthNames(context)[calendar.get(Calendar.MONTH)]

    /** Names of the months of [current]'s year that lie between [start] and [end]. */
    fun monthsInRange(start: Calendar, end: Calendar, current: Calendar, context: Context): List<String> {
        val year = current.get(Calendar.YEAR)
        val first = if (year == start.get(Calendar.YEAR)) start.get(Calendar.MONTH) else 0
        val last = if (year == end.get(Calendar.YEAR)) end.get(Calendar.MONTH) else 11
        return monthNames(context).subList(first, last + 1)
    }

    fun yearsInRange(start: Calendar, end: Calendar): List<Int> =
        (start.get(Calendar.YEAR)..end.get(Calendar.YEAR)).toList()

    fun formatDate(calendar: Calendar, format: String, context: Context): String =
        SimpleDateFormat(format, getLocale(context)).format(calendar.time)

    fun dayOfWeek(calendar: Calendar, context: Context): String =
        SimpleDateFormat("EEEE", getLocale(context)).format(calendar.time)
}
