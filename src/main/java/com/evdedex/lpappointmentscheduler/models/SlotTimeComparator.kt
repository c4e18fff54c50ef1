package com.evdedex.lpappointmentscheduler.models

/**
 * Compares two [AppointmentSlot] by their start time.
 */
class SlotTimeComparator<T> : Comparator<T> {
    /**
     * Every compared element must be an AppointmentSlot, or the cast throws ClassCastException.
     */
    override fun compare(object1: T, object2: T): Int {
        val slot1 = object1 as AppointmentSlot
        val slot2 = object2 as AppointmentSlot

        return slot1.startTime.compareTo(slot2.startTime)
    }
}
