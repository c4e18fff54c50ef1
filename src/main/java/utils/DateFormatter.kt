package utils

import android.content.Context
import app.messaging.ui.StringRes
import com.evdedex.lpappointmentscheduler.models.AppointmentSlot
import com.evdedex.lpappointmentscheduler.models.Day
import com.evdedex.lpappointmentscheduler.models.Week
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/** Dates of the appointment scheduler: formatting, the first day of the week and the weeks to show. */
object DateFormatter {

    /** 0 when weeks start on Sunday, 1 when they start on Monday. */
    private var firstDayOfWeekIndex = 1

    fun setFirstDayOfWeek(index: Int) {
        firstDayOfWeekIndex = index
    }

    fun getFirstDayOfWeekIndex() = firstDayOfWeekIndex

    fun toCalendar(millis: Long): Calendar = Calendar.getInstance().apply { timeInMillis = millis }

    fun formatDate(calendar: Calendar, pattern: String, context: Context): String =
        SimpleDateFormat(pattern, locale(context)).format(calendar.time)

    fun format(millis: Long, pattern: String, context: Context): String =
        SimpleDateFormat(pattern, locale(context)).format(Date(millis))

    fun isSameDay(first: Calendar, second: Calendar) =
        first.get(Calendar.YEAR) == second.get(Calendar.YEAR) &&
            first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR)

    /** Short weekday names, Sunday first. */
    fun getWeekDayNames(context: Context?): List<String> {
        val names = context?.let { DateFormatSymbols(locale(it)) } ?: DateFormatSymbols()
        return (Calendar.SUNDAY..Calendar.SATURDAY).map { names.shortWeekdays[it] }
    }

    /**
     * The whole weeks from [start] to [end], each starting on [firstDayOfWeek] ("sun" or "mon"). A
     * day is active when [slotsByDate] holds slots for it.
     */
    fun buildWeeks(
        context: Context,
        start: Calendar?,
        end: Calendar?,
        firstDayOfWeek: String,
        slotsByDate: Map<String, MutableList<AppointmentSlot>>,
    ): ArrayList<Week> {
        val weeks = ArrayList<Week>()
        if (start == null || end == null) return weeks
        val keyFormat = context.resources.getString(StringRes.lp_appointment_available_date_format)
        val weekStart = if (firstDayOfWeek == "sun") Calendar.SUNDAY else Calendar.MONDAY
        val day = (start.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            while (get(Calendar.DAY_OF_WEEK) != weekStart) add(Calendar.DAY_OF_MONTH, -1)
        }
        while (!day.after(end)) {
            val days = ArrayList<Day>()
            repeat(7) {
                val date = day.clone() as Calendar
                days.add(Day(date, slotsByDate[formatDate(date, keyFormat, context)]?.isNotEmpty() == true))
                day.add(Calendar.DAY_OF_MONTH, 1)
            }
            weeks.add(Week(days))
        }
        return weeks
    }

    private fun locale(context: Context) = context.resources.configuration.locales[0]
}
