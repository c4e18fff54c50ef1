/*
 * Frame holding one day cell of a week row: it inflates the week-day layout into itself and shows
 * the day-of-month number of a Day. Callers can attach a click listener, mark the cell selected or
 * grey its text. Equality and hashing compare calendar days, so setDate must be called before
 * equals or hashCode.
 */
package com.evdedex.lpappointmentscheduler.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.evdedex.lpappointmentscheduler.models.Day
import java.util.Calendar
import app.messaging.ui.ColorRes2
import app.messaging.ui.DrawableRes2
import databinding.LpAppointmentWeekDayLayoutBinding
import utils.DateFormatter

internal class LPAppointmentDateView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val dayOfMonthText: AppCompatTextView
    /**
     * Set only by setDate, and reading it before then throws UninitializedPropertyAccessException,
     * including from equals and hashCode.
     */
    lateinit var currentDay: Day

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToParent is true, so this frame becomes the parent of the inflated layout.
        val binding = LpAppointmentWeekDayLayoutBinding.inflate(inflater, this, true)
        dayOfMonthText = binding.dayOfMonthText
    }

    fun setDate(day: Day) {
        currentDay = day
        // Only the day number is shown, for example 7 for the seventh of any month.
        val dateStr = day.calendarDay.get(Calendar.DAY_OF_MONTH).toString()
        dayOfMonthText.text = dateStr
    }

    fun setClickListener(listener: View.OnClickListener) {
        dayOfMonthText.setOnClickListener(listener)
    }

    fun setActive(isActive: Boolean) {
        // null clears the background and undoes an earlier setActive(true).
        dayOfMonthText.background = if (isActive) context.getDrawable(DrawableRes2.lp_selected_appointment_date_bg) else null
    }

    fun setInactiveColor() {
        dayOfMonthText.setTextColor(ContextCompat.getColor(context, ColorRes2.lp_appointment_week_day_inactive_text_color))
    }

    override fun equals(other: Any?): Boolean {
        // null or an object of another class is never equal; otherwise both days are compared with
        // DateFormatter.isSameDay.
        return if (other?.javaClass != this.javaClass) {
            false
        } else DateFormatter.isSameDay(currentDay.calendarDay, (other as LPAppointmentDateView).currentDay.calendarDay)
    }

    override fun hashCode(): Int {
        // Year and day-of-year are combined, for example year 10 and day 5 give 31*10+5 = 315.
        var result = currentDay.calendarDay.get(Calendar.YEAR)
        result = 31 * result + currentDay.calendarDay.get(Calendar.DAY_OF_YEAR)
        return result
    }
}
