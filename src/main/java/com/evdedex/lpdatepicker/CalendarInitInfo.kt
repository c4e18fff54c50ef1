/*
 * Carries the picker's setup across an Intent as a Parcelable: the selection type, title, start
 * and end instants in milliseconds, and the date format. The public constructor normalises its
 * input. writeToParcel and the private Parcel constructor must handle the same fields in the same
 * order: type as an ordinal, then title, start, end and format.
 */
package com.evdedex.lpdatepicker

import android.os.Parcel
import android.os.Parcelable

internal class CalendarInitInfo : Parcelable {
    val type: Type
    val title: String
    val startMillis: Long
    val endMillis: Long
    val dateFormat: String

    // 150 years in milliseconds, used as the end when it precedes the start
    private val maxSpan = 4730400000000L

    constructor(
        type: String,
        title: String,
        startMillis: Long,
        endMillis: Long,
        dateFormat: String
    ) {
        // Any string other than exactly "range", including a different casing, falls back to
        // SINGLE.
        this.type = when (type) {
            "range" -> Type.RANGE
            else -> Type.SINGLE
        }
        this.title = title
        this.startMillis = startMillis
        // Example: start 1000 and end 500 give an end of 1000 + maxSpan. An end equal to the start
        // is kept as it is.
        this.endMillis = when {
            endMillis < startMillis -> startMillis + maxSpan
            else -> endMillis
        }

        this.dateFormat = dateFormat
    }

    private constructor(parcel: Parcel) {
        // Relies on the Type constants keeping the same order at write and read time, since only
        // the ordinal is stored.
        type = Type.values()[parcel.readInt()]
        title = parcel.readString().orEmpty()
        startMillis = parcel.readLong()
        endMillis = parcel.readLong()
        dateFormat = parcel.readString()!!
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type.ordinal)
        dest.writeString(title)
        dest.writeLong(startMillis)
        dest.writeLong(endMillis)
        dest.writeString(dateFormat)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CalendarInitInfo> {
        override fun createFromParcel(parcel: Parcel) = CalendarInitInfo(parcel)
        override fun newArray(size: Int) = arrayOfNulls<CalendarInitInfo?>(size)
    }
}
