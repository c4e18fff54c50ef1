/*
 * Parcelable week holding a list of Day objects. Equality, hashing and parceling all delegate to
 * that list.
 */
package com.evdedex.lpappointmentscheduler.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Model class represents a week that holds a list of [Day].
 */
class Week(var days: ArrayList<Day>) : Parcelable {
    /**
     * Fills a fresh list from the parcel, reading each element with Day's class loader.
     */
    constructor(parcel: Parcel) : this(
        ArrayList<Day>().also { parcel.readList(it, Day::class.java.classLoader) }
    )

    override fun describeContents(): Int = 0

    /**
     * List equality compares the days element by element in order through Day.equals, so two weeks
     * with the same days in a different order are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Week) return false

        if (days != other.days) return false

        return true
    }

    override fun hashCode(): Int {
        return days.hashCode()
    }

    override fun toString(): String {
        return "Week(days=$days)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeList(days)
    }

    companion object CREATOR : Parcelable.Creator<Week> {
        override fun createFromParcel(parcel: Parcel): Week {
            return Week(parcel)
        }

        override fun newArray(size: Int): Array<Week?> {
            return arrayOfNulls(size)
        }
    }
}
