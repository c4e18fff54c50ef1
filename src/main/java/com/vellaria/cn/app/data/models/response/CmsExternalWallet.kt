/*
 * Holds one wallet record decoded by kotlinx.serialization, where the JSON key
 * game_launch_parameters fills gameLaunchParameters. It implements Parcelable by hand, so
 * writeToParcel and CREATOR must keep the same field order.
 */
package com.vellaria.cn.app.data.models.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CmsExternalWallet(
    val id: String? = null,
    var name: String? = null,
    val icon: String? = null,
    @SerialName("game_launch_parameters")
    val gameLaunchParameters: ProductName? = null,
    var balance: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(icon)
        // A 0 marks null; a 1 is followed by ProductName's own fields. createFromParcel reads this
        // int first to decide whether to call ProductName.CREATOR.
        if (gameLaunchParameters == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            gameLaunchParameters.writeToParcel(dest, flags)
        }
        dest.writeString(balance)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CmsExternalWallet> = object : Parcelable.Creator<CmsExternalWallet> {
            override fun createFromParcel(parcel: Parcel): CmsExternalWallet {
                // Values are read by position: id, name, icon, the flagged ProductName, then
                // balance. A mismatch with writeToParcel would shift every later value.
                return CmsExternalWallet(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ProductName.CREATOR.createFromParcel(parcel),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<CmsExternalWallet?> = arrayOfNulls(size)
        }
    }

}
