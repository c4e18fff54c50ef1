/*
 * Holds one wallet's fields and turns them into an Android Parcel and back; the class is also
 * marked for kotlinx serialization. writeToParcel writes the fields in a fixed order, and
 * WalletCreator.createFromParcel reads them back in that same order, so the two must change
 * together. Strings are written directly, while each nullable Int gets a presence flag first.
 */
package com.vellaria.cn.app.data.models

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
data class Wallet(
    val id: Int?,
    var walletName: String?,
    val balance: String?,
    val imageIcon: String?,
    val bottomBackgroundColor: Int?,
    val gameLaunchingProductName: String? = null
) : Parcelable {
    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nullable ints are written as a 0/1 presence flag followed by the value
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }
        out.writeString(walletName)
        out.writeString(balance)
        out.writeString(imageIcon)
        if (bottomBackgroundColor == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(bottomBackgroundColor)
        }
        out.writeString(gameLaunchingProductName)
    }

    /**
     * Reads a flag, the id if that flag is nonzero, three strings, another flag with the colour,
     * then one last string; for example, a leading 0 leaves id null and the next read is
     * walletName.
     */
    class WalletCreator : Parcelable.Creator<Wallet> {
        override fun createFromParcel(parcel: Parcel): Wallet {
            return Wallet(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0){
                    null
                } else {
                    parcel.readInt()
                },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Wallet?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Wallet> = WalletCreator()
    }
}
