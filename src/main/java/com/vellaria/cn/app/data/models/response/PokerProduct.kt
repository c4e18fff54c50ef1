/*
 * Holds one poker game entry decoded from JSON by kotlinx.serialization, with every field optional
 * and null by default, and lets it pass through an Android Parcel. writeToParcel and
 * PokerProductCreator handle the same seven strings in constructor order, so the two must change
 * together.
 */
package com.vellaria.cn.app.data.models.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PokerProduct(
    val name: String? = null,
    @SerialName("game_id")
    val gameId: String? = null,
    @SerialName("display_name")
    val displayName: String? = null,
    @SerialName("translated_name")
    val translatedName: String? = null,
    val category: String? = null,
    @SerialName("launch_type")
    val launchType: String? = null,
    @SerialName("product_image")
    val productImage: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(gameId)
        dest.writeString(displayName)
        dest.writeString(translatedName)
        dest.writeString(category)
        dest.writeString(launchType)
        dest.writeString(productImage)
    }

    /**
     * True only when all seven fields are null; an empty string still counts as present.
     */
    val isEmpty: Boolean
        get() = name == null && gameId == null && displayName == null && translatedName == null && category == null && launchType == null && productImage == null

    class PokerProductCreator : Parcelable.Creator<PokerProduct> {
        override fun createFromParcel(parcel: Parcel): PokerProduct {
            // Reads the strings by position, so their order must match writeToParcel or values
            // land in the wrong properties.
            return PokerProduct(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<out PokerProduct?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable mechanism looks
         * up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PokerProduct> = PokerProductCreator()
    }
}
