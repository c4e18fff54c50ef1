/*
 * Holds one withdrawal option's display and limit fields, with kotlinx serialization plus
 * hand-written Android parceling. writeToParcel and ParcelCreator must read and write the fields
 * in the same order and encoding, and CREATOR exposes ParcelCreator to the platform.
 */
package com.vellaria.cn.app.data.models.request

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class WithdrawalMethod(
    val name: String? = null,
    val imageResource: String? = null,
    val processingTime: String? = null,
    val minValue: String? = null,
    val maxValue: String? = null,
    val ribbonTagColor: String? = null,
    val notes: String? = null,
    val footer: String? = null,
    val type: String? = null,
    val isRecommended: Boolean = false,
    val statusId: Int? = null,
    val footerBackground: String? = null,
    val paymentInstrumentId: Int? = null
) : Parcelable {

    /**
     * Writes the fields in constructor order, which is also the order createFromParcel reads them
     * back. Adding, removing or reordering a field means changing both methods together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(imageResource)
        parcel.writeString(processingTime)
        parcel.writeString(minValue)
        parcel.writeString(maxValue)
        parcel.writeString(ribbonTagColor)
        parcel.writeString(notes)
        parcel.writeString(footer)
        parcel.writeString(type)
        // The boolean goes in as 1 or 0, and any nonzero value reads back as true.
        parcel.writeInt(if (isRecommended) 1 else 0)
        // Nullable ints are written as a presence flag followed by the value
        statusId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(footerBackground)
        // For example, null writes only 0, while 7 writes 1 and then 7.
        paymentInstrumentId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    class ParcelCreator : Parcelable.Creator<WithdrawalMethod> {
        /**
         * Reads the 13 constructor arguments positionally, and a nullable int's value is read only
         * after a nonzero flag.
         */
        override fun createFromParcel(parcel: Parcel) = WithdrawalMethod(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null
        )
        override fun newArray(size: Int) = arrayOfNulls<WithdrawalMethod>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WithdrawalMethod> = ParcelCreator()
    }
}
