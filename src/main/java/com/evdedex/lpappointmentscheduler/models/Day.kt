/*
 * Parcelable model that pairs a Calendar date with an active flag. Equality and hashing use both
 * fields, and the parcel constructor reads them back in the order writeToParcel writes them.
 */
package com.evdedex.lpappointmentscheduler.models

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar

/**
 * Model class represents a day of the week in calendar.
 * It wraps a calendar instance and a flag telling whether the day is active.
 */
class Day(val calendarDay: Calendar, val active: Boolean) : Parcelable {

    /**
     * The calendar goes through Parcel's generic value format and is cast back to Calendar. The
     * flag is stored as one byte, and any non-zero byte means active.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Calendar::class.java.classLoader) as Calendar,
        parcel.readByte() != 0.toByte()
    )

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Day) return false

        // Calendar.equals compares the exact instant and the calendar settings, so two Days on the
        // same date but at different times of day are unequal.
        if (calendarDay != other.calendarDay) return false
        if (active != other.active) return false

        return true
    }

    override fun hashCode(): Int {
        var result = calendarDay.hashCode()
        result = 31 * result + (if (active) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "Day(calendarDay=$calendarDay, isActiveDay=$active)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(calendarDay)
        parcel.writeByte(if (active) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Day> {
        override fun createFromParcel(parcel: Parcel): Day {
            return Day(parcel)
        }

        override fun newArray(size: Int): Array<Day?> {
            return arrayOfNulls(size)
        }
    }
}
