/*
 * Holds a VIP popup's message plus image and color strings, and can be serialized with kotlinx or
 * passed through Android parcels. writeToParcel and VipPopupMessageCreator must keep the same
 * field order, because the creator reads back in sequence what was written.
 */
package com.vellaria.cn.app.data.models

import android.os.Parcel
import android.os.Parcelable
import com.vellaria.cn.app.data.models.response.Message
import kotlinx.serialization.Serializable

@Serializable
data class VipPopupMessage(
	val message: Message? = null,
	var badgeImage: String? = null,
	var backgroundImage: String? = null,
	var color: String? = null,
	var gradientStart: String? = null,
	var gradientEnd: String? = null,
): Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// A leading int says whether message data follows: 0 means null, and 1 means the message's
		// own parcel data comes next.
		if (message == null) {
			dest.writeInt(0)
		}
		else {
			dest.writeInt(1)
			message.writeToParcel(dest, flags)
		}
		dest.writeString(badgeImage)
		dest.writeString(backgroundImage)
		dest.writeString(color)
		dest.writeString(gradientStart)
		dest.writeString(gradientEnd)
	}

	class VipPopupMessageCreator: Parcelable.Creator<VipPopupMessage> {
		override fun createFromParcel(parcel: Parcel): VipPopupMessage {
			return VipPopupMessage(
				message = if (parcel.readInt()==0) null else Message.CREATOR.createFromParcel(parcel),
				badgeImage = parcel.readString(),
				backgroundImage = parcel.readString(),
				color = parcel.readString(),
				gradientStart = parcel.readString(),
				gradientEnd = parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<VipPopupMessage?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		/**
		 * JvmField exposes CREATOR as a static field, which Android's Parcelable mechanism looks
		 * up by that name.
		 */
		@JvmField
		val CREATOR: Parcelable.Creator<VipPopupMessage> = VipPopupMessageCreator()
	}
}
