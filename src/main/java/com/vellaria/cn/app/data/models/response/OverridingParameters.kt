/*
 * Wraps an optional map of strings to nullable strings that can be decoded from JSON and sent
 * through an Android Parcel. writeToParcel and the private Parcel constructor must stay in step: a
 * presence flag, then the entry count, then alternating key and value strings. CREATOR is how
 * Android rebuilds instances.
 */
package com.vellaria.cn.app.data.models.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class OverridingParameters(
    val parameters: Map<String, String?>? = null
) : Parcelable {
    // A leading 0 marks a null map; otherwise the size and key/value pairs follow.
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            LinkedHashMap<String, String?>(size).also { map ->
                for (index in 0 until size) {
                    // Keys are always written non-null, so the !! holds for parcels made by
                    // writeToParcel; values may come back null.
                    map[parcel.readString()!!] = parcel.readString()
                }
            }
        }
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (parameters == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(parameters.size)
        for ((key, value) in parameters) {
            parcel.writeString(key)
            parcel.writeString(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OverridingParameters> = object : Parcelable.Creator<OverridingParameters> {
            override fun createFromParcel(parcel: Parcel): OverridingParameters {
                return OverridingParameters(parcel)
            }

            override fun newArray(size: Int): Array<OverridingParameters?> {
                return arrayOfNulls(size)
            }
        }
    }
}
