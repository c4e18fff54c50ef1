/*
 * Writes a nullable list of RemPlayer entries to an Android Parcel and rebuilds it; writeToParcel
 * and the nested creator share one layout: an int presence flag, the element count, then each
 * element's own data, read back in that same order.
 */
package com.vellaria.cn.app.data.models

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

@Serializable
data class RemPlayerList(
    val remPlayer: List<RemPlayer>? = null
):Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemPlayerList> = RemPlayerListCreator()
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null list writes only flag 0 and reads back as null; an empty list writes 1 then 0 and
        // reads back empty.
        if (remPlayer == null) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            out.writeInt(remPlayer.size)
            for (current in remPlayer) {
                current.writeToParcel(out, flags)
            }
        }
    }
    class RemPlayerListCreator : Parcelable.Creator<RemPlayerList> {
        override fun createFromParcel(parcel: Parcel): RemPlayerList {
            var remPlayer: MutableList<RemPlayer>? = null
            val hasList = parcel.readInt() != 0
            if (hasList) {
                // The element count is written right after the presence flag
                val count = parcel.readInt()
                val list = ArrayList<RemPlayer>(count)
                remPlayer = list
                var i = 0
                while (i != count) {
                    // RemPlayer's creator must read exactly what its writeToParcel wrote, or later
                    // elements misalign.
                    list.add(parcelableCreator<RemPlayer>().createFromParcel(parcel))
                    ++i
                }
            }
            return RemPlayerList(remPlayer = remPlayer)
        }

        override fun newArray(size: Int): Array<RemPlayerList?> {
            return arrayOfNulls(size)
        }
    }
}
