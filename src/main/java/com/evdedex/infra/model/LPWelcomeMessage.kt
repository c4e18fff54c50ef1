package com.evdedex.infra.model

import android.os.Parcel
import android.os.Parcelable

/** The welcome message the conversation screen shows first; null when there is none. */
class LPWelcomeMessage(val welcomeMessage: String?) : Parcelable {

    private constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(welcomeMessage)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<LPWelcomeMessage> {
        override fun createFromParcel(parcel: Parcel) = LPWelcomeMessage(parcel)

        override fun newArray(size: Int) = arrayOfNulls<LPWelcomeMessage?>(size)
    }
}
