/*
 * Swipeable week strip used to pick an appointment date. initialize must run first: it stores the
 * view model and appointment info, inflates the pager, and mirrors it for right-to-left layouts.
 * It then attaches a WeekPagerAdapter with this view as the date listener and registers a page
 * listener. Tapping a day formats its date with three patterns for viewModel.selectDate, and
 * scrolling sends the visible week's first-day label to updateWeekDate.
 */
package com.evdedex.lpappointmentscheduler.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.evdedex.lpappointmentscheduler.models.Day
import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo
import com.evdedex.lpappointmentscheduler.models.Week
import app.messaging.ui.BoolRes
import app.messaging.ui.IdRes
import app.messaging.ui.LayoutRes
import app.messaging.ui.StringRes
import appointment.ui.WeekPagerAdapter
import logging.AppLogger
import viewmodel.AppointmentViewModel
import utils.DateFormatter
import appointment.listener.DateSelectionListener

internal class LPAppointmentWeekView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), DateSelectionListener {
    /**
     * Assigned only when initialize gets a non-null value; otherwise the adapter construction in
     * initialize throws when it reads this field.
     */
    private lateinit var lpAppointmentInfo: LPAppointmentInfo
    private lateinit var viewModel: AppointmentViewModel
    private lateinit var weekDaysViewPager: ViewPager
    private lateinit var appointmentWeekViewAdapter: WeekPagerAdapter

    private val isRightToLeft: Boolean = resources.getBoolean(BoolRes.lp_appointment_is_right_to_left)

    private val TAG = "LPAppointmentWeekView"

    /**
     * Called through the adapter, which receives this view as its listener in initialize.
     */
    override fun onDateSelected(day: Day, dateView: LPAppointmentDateView) {
        val selectedDate = day.calendarDay
        val context = context
        // The same day is formatted with the header, week and available-date patterns, and the
        // three results go to selectDate in that order.
        val date = DateFormatter.formatDate(
                selectedDate,
                context.resources.getString(StringRes.lp_appointment_header_date_format), context)

        val weekDate = DateFormatter.formatDate(
                day.calendarDay,
                context.resources.getString(StringRes.lp_appointment_week_date_format), context)

        val availableDate = DateFormatter.formatDate(day.calendarDay,
                context.resources.getString(StringRes.lp_appointment_available_date_format),
                context)

        viewModel.selectDate(date, weekDate, availableDate)

        AppLogger.info(TAG, "onDateSelected: $date")
    }

    fun initialize(context: Context, viewModel: AppointmentViewModel, lpAppointmentInfo: LPAppointmentInfo?) {
        if (lpAppointmentInfo != null) {
            this.lpAppointmentInfo = lpAppointmentInfo
        }
        this.viewModel = viewModel
        // attachToRoot is true, so the layout is added to this view and requireViewById below can
        // find the pager.
        LayoutInflater.from(context).inflate(LayoutRes.lp_appointment_week_days_container_layout, this, true)
        weekDaysViewPager = requireViewById(IdRes.weekDaysViewPager)

        // Mirror the pager for right-to-left layouts
        if (isRightToLeft) {
            weekDaysViewPager.setRotationY(180f)
        }

        appointmentWeekViewAdapter = WeekPagerAdapter(context, this.lpAppointmentInfo, this)

        weekDaysViewPager.setAdapter(appointmentWeekViewAdapter)
        // Each call adds a further listener, because addOnPageChangeListener does not replace
        // earlier ones.
        setupPageListener()
    }


    fun setupPageListener() {
        weekDaysViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Fires repeatedly during a swipe. position indexes lpAppointmentInfo.weeks
                // directly, so that list must cover every page the pager shows, and the label uses
                // that week's days[0].
                val week = lpAppointmentInfo.weeks[position]
                viewModel.updateWeekDate(DateFormatter.formatDate(week.days[0].calendarDay,
                        context.resources.getString(StringRes.lp_appointment_week_date_format), context))
            }

            // Selection and state changes are ignored, so the week label changes only through
            // scroll callbacks.
            override fun onPageSelected(position: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

}
