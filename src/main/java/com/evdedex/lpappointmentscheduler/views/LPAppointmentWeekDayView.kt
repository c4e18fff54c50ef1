/*
 * Header row of the seven week-day names. On construction it inflates the week-days layout into
 * itself and fetches names from DateFormatter.getWeekDayNames. It writes the names into the
 * container's first seven children, rotated by DateFormatter.getFirstDayOfWeekIndex.
 */
package com.evdedex.lpappointmentscheduler.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import app.messaging.ui.BoolRes
import app.messaging.ui.IdRes
import app.messaging.ui.LayoutRes
import logging.AppLogger
import utils.DateFormatter

internal class LPAppointmentWeekDayView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val isRightToLeft: Boolean = resources.getBoolean(BoolRes.lp_appointment_is_right_to_left)

    init {
        setupWeekDayTitles(context, attrs)
    }

    fun setupWeekDayTitles(context: Context?, attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(LayoutRes.lp_appointment_calendar_week_days_layout, this, true) as LinearLayout
        // requireViewById throws if the container id is missing, instead of returning null.
        val weekDaysContainer = view.requireViewById<LinearLayout>(IdRes.llTitleWeekContainer)

        val weekDaysList = DateFormatter.getWeekDayNames(context)

        AppLogger.debug(TAG, "Setting week day titles (S, M, T....")
        // getChildAt returns null past the last child, so a missing child fails the type check
        // below and is logged and skipped. weekDaysList must hold seven entries.
        for (i in 0..6) {
            val child = weekDaysContainer.getChildAt(i)
            if (child !is AppCompatTextView) {
                AppLogger.error(TAG, "Failed to set week day title." +
                        "Child element is not of type AppCompatTextView")
                continue
            }

            // Shift the titles so the row starts at the first day of the week
            val index = (DateFormatter.getFirstDayOfWeekIndex() + i) % 7
            // For example, first-day index 1 puts weekDaysList[1] in slot 0, and slot 6 wraps to
            // weekDaysList[0].
            val dayOfWeek = weekDaysList[index]
            child.text = dayOfWeek
        }
    }

    companion object {
        private const val TAG = "LPAppointmentWeekDayView"
    }
}
