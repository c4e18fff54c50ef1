package listeners

import java.util.Calendar

/** Told by the calendar view when the user pages to another month. */
interface PageChangeListener {
    fun onPageChanged(calendar: Calendar)
}
