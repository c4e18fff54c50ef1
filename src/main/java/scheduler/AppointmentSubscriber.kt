package scheduler

import com.evdedex.lpappointmentscheduler.models.AppointmentSlot

/** Told by LPAppointmentInfo when the user selects a slot. */
interface AppointmentSubscriber {
    fun onSlotSelected(slot: AppointmentSlot)
}
