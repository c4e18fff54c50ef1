/*
 * Callback contract through which a chosen day and the view showing it are reported.
 */
package appointment.listener

import com.evdedex.lpappointmentscheduler.models.Day
import com.evdedex.lpappointmentscheduler.views.LPAppointmentDateView

/**
 * Date selection listener.
 */
internal interface DateSelectionListener {
    fun onDateSelected(day: Day, dayView: LPAppointmentDateView)
}
