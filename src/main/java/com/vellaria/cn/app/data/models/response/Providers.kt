/*
 * Describes a provider that is read from JSON, with bonus_config_names mapped to bonusConfigNames,
 * and can be passed through Android Parcels. Writing and reading the Parcel must keep the same
 * field order.
 */
package com.vellaria.cn.app.data.models.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Providers (

        val icon:  String? = null,
        val name:  String? = null,
        val alias: String? = null,

        @SerialName("bonus_config_names")
        val bonusConfigNames: List<String>? = null

) : Parcelable {

        /**
         * Fields are written in constructor order because createFromParcel reads them back by
         * position, so any reordered or added field must change in both places.
         */
        override fun writeToParcel(out: Parcel, i: Int) {
                out.writeString(icon)
                out.writeString(name)
                out.writeString(alias)
                out.writeStringList(bonusConfigNames)
        }

        override fun describeContents(): Int {
                return 0
        }

        class ProvidersCreator : Parcelable.Creator<Providers> {
                /**
                 * Reads three strings and then the list, in the order writeToParcel wrote them,
                 * and passes them by position as icon, name, alias and bonusConfigNames.
                 */
                override fun createFromParcel(parcel: Parcel): Providers {
                        return Providers (
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.createStringArrayList())
                }

                override fun newArray(size: Int): Array<Providers?> {
                        return arrayOfNulls(size)
                }
        }
        companion object {
                /**
                 * JvmField exposes CREATOR as a static Java field, which is where Android looks
                 * for a Parcelable's creator.
                 */
                @JvmField
                val CREATOR: Parcelable.Creator<Providers> = ProvidersCreator()
        }
}
