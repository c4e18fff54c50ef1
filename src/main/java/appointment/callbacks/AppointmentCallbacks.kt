/*
 * Declares the callbacks the appointment UI raises when a slot is chosen, on retry, calendar
 * setup, close, dismiss and refresh, and when a file with its time range and description is
 * shared.
 */
package appointment.callbacks

import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo
import com.evdedex.lpdatepicker.CalendarInitInfo
import com.evdedex.messaging.background.filesharing.FileSharingType

internal interface AppointmentCallbacks {
    fun onAppointmentSelected(appointmentSlot: LPAppointmentInfo)
    fun onRetry()
    fun onCalendarInit(calendarInitInfo: CalendarInitInfo)
    fun onClose()
    fun onFileShared(fileSharingType: FileSharingType?, fileUrl: String?, name: String?, startTime: Long, endTime: Long, description: String?)
    fun onDismiss()
    fun onRefresh()
}
