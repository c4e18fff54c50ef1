/*
 * Carries the login response decoded from JSON by kotlinx.serialization and lets it pass through
 * Android Parcels. writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order. Before each nullable Long or Boolean, an int flag is written: 1 if the value is present,
 * 0 if it is null. Booleans are stored as the ints 1 and 0.
 */
package com.vellaria.cn.app.data.models.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoginExtended(
    @SerialName("jwtoken")
    val token: String,
    @SerialName("renewaltoken")
    val renewalToken: String?,
    @SerialName("renewaltokenexpiryseconds")
    val renewalTokenExpirySeconds: Long?,
    @SerialName("hasvipmanager")
    val hasVipManager: Boolean?,
    @SerialName("lastlogintime")
    val lastLoginTime: String?,
    @SerialName("mfarequired")
    val mfaRequired: Boolean?,
    var currentMfaRequiredValue: Boolean? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginExtended> = object : Parcelable.Creator<LoginExtended> {
            // The token is read with !!, so a parcel whose first string is null throws here.
            override fun createFromParcel(parcel: Parcel): LoginExtended {
                return LoginExtended(
                    token = parcel.readString()!!,
                    renewalToken = parcel.readString(),
                    renewalTokenExpirySeconds = if (parcel.readInt() != 0) parcel.readLong() else null,
                    hasVipManager = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    lastLoginTime = parcel.readString(),
                    mfaRequired = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    currentMfaRequiredValue = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
                )
            }

            override fun newArray(size: Int): Array<LoginExtended?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeString(renewalToken)
        // For example, an expiry of 3600 writes 1 and then 3600, while null writes only 0, so the
        // reader skips readLong.
        renewalTokenExpirySeconds?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        hasVipManager?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(lastLoginTime)
        mfaRequired?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        // currentMfaRequiredValue is also written, so it survives parcelling even though it is
        // mutable and defaults to null.
        currentMfaRequiredValue?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
    }
}
