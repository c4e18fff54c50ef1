/*
 * Wraps an optional WelcomeMessage and an optional RedirectionSuccess, which kotlinx.serialization
 * decodes from the "welcome_message" and "redirection" keys. To pass it in a Parcel, each nested
 * object is written inline with its own writeToParcel, after an int flag saying whether it is
 * present. CREATOR reads each flag and then hands the parcel to that type's CREATOR, so the read
 * order must match the write order.
 */
package com.vellaria.cn.app.data.models.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WelcomeMessageMain(
    @SerialName("welcome_message")
    val welcomeMessage: WelcomeMessage? = null,
    @SerialName("redirection")
    val redirection: RedirectionSuccess? = null
): Parcelable {
    override fun describeContents() = 0

    /**
     * Nested objects are written inline rather than with writeParcelable, so no class name is
     * stored and the reader must already know each type. For example, a null welcomeMessage with a
     * present redirection writes 0, then 1, then redirection's own fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // each nullable object is preceded by a presence flag
        if (welcomeMessage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            welcomeMessage.writeToParcel(out, flags)
        }

        if (redirection == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            redirection.writeToParcel(out, flags)
        }
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WelcomeMessageMain> {
            override fun createFromParcel(parcel: Parcel): WelcomeMessageMain {
                // Each readInt takes its flag before the nested read, in argument order. The two
                // checks are written in opposite forms, but both treat 0 as absent.
                return WelcomeMessageMain(
                    if (parcel.readInt() == 0) null else WelcomeMessage.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() != 0) RedirectionSuccess.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(i: Int): Array<WelcomeMessageMain?> {
                return arrayOfNulls(i)
            }
        }
    }
}
