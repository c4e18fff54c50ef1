package listeners

import java.util.Calendar

/** Told by the calendar view when a date is tapped and when a whole range (start to end) is picked. */
interface CalendarListener {
    fun onDateSelected(date: Calendar)

    fun onRangeSelected(startDate: Calendar, endDate: Calendar)
}
