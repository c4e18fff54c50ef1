/*
 * Wraps an optional list of Wallet for parcelling by writing each wallet inline with
 * Wallet.writeToParcel and reading each back with Wallet.CREATOR, so this layout depends on
 * Wallet's field order.
 */
package com.vellaria.cn.app.data.models

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
data class WalletList(
    val walletList: List<Wallet>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A 0/1 presence flag precedes the size and the items
        if (walletList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The count goes before the items so the reader knows how many records follow; two
            // wallets write 1, 2, then two wallet records.
            out.writeInt(walletList.size)
            walletList.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    class WalletListCreator : Parcelable.Creator<WalletList> {
        override fun createFromParcel(parcel: Parcel): WalletList {
            var wallets: ArrayList<Wallet>? = null
            // A 0 flag gives a null list, while an empty list writes 1, 0 and reads back empty, so
            // null and empty stay distinct.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                wallets = ArrayList(size)
                repeat(size) {
                    // Each call consumes exactly one wallet record, which moves the parcel on to
                    // the next one.
                    wallets.add(Wallet.CREATOR.createFromParcel(parcel))
                }
            }
            return WalletList(
                walletList = wallets
            )
        }

        override fun newArray(size: Int): Array<WalletList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalletList> = WalletListCreator()
    }
}
