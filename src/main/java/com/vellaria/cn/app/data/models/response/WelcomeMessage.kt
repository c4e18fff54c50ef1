/*
 * Holds four optional strings that kotlinx.serialization fills from the JSON keys in the
 * SerialName annotations, with any missing key left as null. It is made Parcelable by hand:
 * writeToParcel and CREATOR must walk the fields in the same fixed order. Reordering either side
 * silently shifts values into the wrong properties.
 */
package com.vellaria.cn.app.data.models.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WelcomeMessage(
    @SerialName("welcome_text")
    val welcomeText: String? = null,
    @SerialName("text")
    val text: String? = null,
    @SerialName("button_text")
    val buttonText: String? = null,
    @SerialName("image")
    val image: String? = null
) :Parcelable{
    override fun describeContents() = 0

    /**
     * Parcel.writeString accepts null and readString gives it back as null, so absent fields need
     * no presence flag here.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(welcomeText)
        out.writeString(text)
        out.writeString(buttonText)
        out.writeString(image)
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WelcomeMessage> {
            override fun createFromParcel(parcel: Parcel): WelcomeMessage {
                // The four reads fill the constructor by position, so they follow the write order
                // above: welcomeText, text, buttonText, image.
                return WelcomeMessage(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(i: Int): Array<WelcomeMessage?> {
                return arrayOfNulls(i)
            }
        }
    }
}
