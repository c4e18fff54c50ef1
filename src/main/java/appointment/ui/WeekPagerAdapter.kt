/*
 * Builds one page per calendar week for a ViewPager and fills each page's day views from
 * LPAppointmentInfo.weeks. Tapping an active day marks it active, clears the previously active one
 * and reports the day to the DateSelectionListener. The first active day on page 0 is selected the
 * same way the first time that page is built. selectedView and selectedDay persist across pages,
 * so a page that is built again highlights the chosen day once more.
 */
package appointment.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import appointment.listener.DateSelectionListener
import com.evdedex.lpappointmentscheduler.models.Day
import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo
import com.evdedex.lpappointmentscheduler.views.LPAppointmentDateView
import databinding.CalendarWeekBinding
import app.messaging.ui.BoolRes

internal class WeekPagerAdapter(
    private val context: Context, private val appointmentInfo: LPAppointmentInfo?,
    private val lpAppointmentWeekInterface: DateSelectionListener
) : PagerAdapter() {

    private var selectedView: LPAppointmentDateView? = null
    private var selectedDay: Day? = null
    private val isRightToLeft =
        context.resources.getBoolean(BoolRes.lp_appointment_is_right_to_left)

    /**
     * Cleared after the first automatic selection, so only one day of week 0 is ever picked this
     * way. Later rebuilds of page 0 fall back to matching selectedDay.
     */
    private var pendingInitialSelection = true

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val parentView = CalendarWeekBinding.inflate(LayoutInflater.from(context))

        //View should be displayed in reverse from right to left.
        val weekDaysLayout = parentView.weekDaysLayout
        if (isRightToLeft) {
            // Mirroring the row makes the days run from right to left.
            weekDaysLayout.rotationY = 180f
        }

        //Get all the days of the week at this position
        val week = appointmentInfo?.weeks?.get(position)
        week?.days?.forEachIndexed { index: Int, day: Day ->
            val dateView: LPAppointmentDateView = weekDaysLayout.getChildAt(index).run {
                this as LPAppointmentDateView
            }
            dateView.setDate(day)

            //Days that are not available get no click listener.
            if (!day.active)
                dateView.setInactiveColor()
            else {
                dateView.setClickListener {
                    selectDay(day, dateView)
                }

                if (position == 0 && pendingInitialSelection) {
                    pendingInitialSelection = false
                    selectDay(day, dateView)
                } else if (day == selectedDay) {
                    selectDay(day, dateView)
                }

            }
        }

        container.addView(parentView.root)

        return parentView.root
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the page root itself as the key, so an identity comparison is
        // enough.
        return view === obj
    }

    override fun getCount(): Int {
        // appointmentInfo and its weeks must be set before the pager asks for the count, or this
        // throws.
        return appointmentInfo!!.weeks.size
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    private fun selectDay(day: Day, dateView: LPAppointmentDateView) {
        selectedView?.setActive(false)
        dateView.setActive(true)
        selectedView = dateView
        selectedDay = day
        lpAppointmentWeekInterface.onDateSelected(day, dateView)
    }
}
