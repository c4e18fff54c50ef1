/*
 * Describes a bank's offline entry (code, names, and begin and end time strings), decoded from
 * JSON and passed between Android components as a Parcelable. Every field is nullable and defaults
 * to null.
 */
package com.vellaria.cn.app.data.models.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BankOfflineData(
    val code: String? = null, val name: String? = null, @SerialName("displayname") val displayName: String? = null,
    @SerialName("begintime") val beginTime: String? = null, @SerialName("endtime") val endTime: String? = null
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Fields are written in constructor order, and createFromParcel reads them back by position,
     * so reordering either side silently swaps values.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(code)
        out.writeString(name)
        out.writeString(displayName)
        out.writeString(beginTime)
        out.writeString(endTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankOfflineData> = object : Parcelable.Creator<BankOfflineData> {
            override fun createFromParcel(parcel: Parcel): BankOfflineData {
                return BankOfflineData(
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(i: Int) = arrayOfNulls<BankOfflineData>(i)
        }
    }
}
