/*
 * Immutable appointment slot that can be sent through an Android Parcel. Equality and hashing use
 * only type, id, start and end, so the display text never affects identity.
 */
package com.evdedex.lpappointmentscheduler.models

import android.os.Parcel
import android.os.Parcelable

class AppointmentSlot(
    val type: String?,
    val slotId: String?,
    val startTime: Long,
    val endTime: Long,
    val title: String?,
    val description: String?,
    val imageUrl: String?
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one order without
     * the other shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Title, description and imageUrl are ignored here, so two slots that differ only in display
     * text are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is AppointmentSlot) {
            if (other.type == type && other.slotId == slotId && other.startTime == startTime && other.endTime == endTime) {
                return true
            }
        }
        return false
    }

    /**
     * Hashes the same four fields that equals compares, so equal slots always hash alike. A null
     * string contributes 0.
     */
    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = 31 * result + (slotId?.hashCode() ?: 0)
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppointmentSlot(type=$type, id=$slotId, startTime=$startTime, endTime=$endTime, title=$title, description=$description, imageURL=$imageUrl)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(slotId)
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(imageUrl)
    }

    companion object CREATOR : Parcelable.Creator<AppointmentSlot> {
        override fun createFromParcel(parcel: Parcel): AppointmentSlot {
            return AppointmentSlot(parcel)
        }

        override fun newArray(size: Int): Array<AppointmentSlot?> {
            return arrayOfNulls(size)
        }
    }
}
