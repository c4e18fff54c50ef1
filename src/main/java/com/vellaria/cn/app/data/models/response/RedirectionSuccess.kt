/*
 * Holds a redirection response decoded by kotlinx.serialization from snake_case JSON keys, where
 * every field is optional and defaults to null. It also implements Parcelable by hand so an
 * instance can travel through Android Bundles and Intents.
 */
package com.vellaria.cn.app.data.models.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RedirectionSuccess(
    @SerialName("redirection_type")
    val redirectionType: String? = null,
    @SerialName("promotion_id")
    val promotionId: String? = null,
    @SerialName("promotion_category")
    val promotionCategory: String? = null,
) : Parcelable {

    /**
     * Writes the fields in constructor order, and createFromParcel reads them back by position, so
     * reordering either side without the other silently swaps values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(redirectionType)
        parcel.writeString(promotionId)
        parcel.writeString(promotionCategory)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Exposes CREATOR as a static Java field, which the Parcelable framework looks up to
         * rebuild instances.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<RedirectionSuccess> {
            override fun createFromParcel(parcel: Parcel): RedirectionSuccess {
                return RedirectionSuccess(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<RedirectionSuccess?> {
                return arrayOfNulls(size)
            }
        }
    }
}
