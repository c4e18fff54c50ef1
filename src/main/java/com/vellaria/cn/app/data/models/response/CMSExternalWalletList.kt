/*
 * Holds a list of wallet entries decoded from the JSON key "products" and lets it travel in a
 * Parcel. writeToParcel writes the count, then each entry in order, and the nested creator reads
 * them back in that same order, so both sides must stay in step.
 */
package com.vellaria.cn.app.data.models.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CMSExternalWalletList(
    @SerialName("products")
    val accounts: List<CmsExternalWallet>,
): Parcelable{


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(accounts.size)
        accounts.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CMSExternalWalletList> = CmsExternalWalletCreator()
    }

    class CmsExternalWalletCreator():Parcelable.Creator<CMSExternalWalletList>{
        override fun createFromParcel(source: Parcel): CMSExternalWalletList {
            return CMSExternalWalletList(
                MutableList(source.readInt()) {
                    CmsExternalWallet.CREATOR.createFromParcel(source)
                },
            )
        }

        override fun newArray(size: Int): Array<CMSExternalWalletList?> {
            return arrayOfNulls(size)
        }


    }
}
