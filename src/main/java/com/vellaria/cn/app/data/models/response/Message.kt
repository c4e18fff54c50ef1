/*
 * Holds one message record decoded from JSON through kotlinx.serialization, with each property
 * bound to a capitalised key. It is also passed between Android components as a Parcelable:
 * writeToParcel writes it out and CREATOR.createFromParcel rebuilds it. Both sides walk the fields
 * in the same fixed order. Any field that is added, removed or moved must change in both, or later
 * reads will land on the wrong values.
 */
package com.vellaria.cn.app.data.models.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * isSelected defaults to false and can't be null, so JSON without that key still decodes; every
 * other field defaults to null.
 */
@Serializable
data class Message(
    @SerialName("Id") val id: Int? = null,
    @SerialName("Title") val title: String? = null,
    @SerialName("Actions") val actions: ArrayList<MessageAction>? = null,
    @SerialName("Contents") val contents: String? = null,
    @SerialName("CreatedDate") val createdDate: String? = null,
    @SerialName("MessageType") val messageType: Int? = null,
    @SerialName("MessageSubtype") val messageSubType: String? = null,
    @SerialName("State") val state: Int? = null,
    @SerialName("PopupType") val popupType: Int? = null,
    @SerialName("SpecialMessage") val isSpecialMessage: Boolean? = null,
    @SerialName("isSelected") var isSelected: Boolean = false
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nullable numbers go out as a presence int, 1 or 0, followed by the value only when it is
        // present; a null id writes just 0, while id 42 writes 1 then 42.
        out.writeInt(if (id == null) 0 else 1)
        if (id != null) out.writeInt(id)

        // Strings get no presence flag here; they are passed straight to writeString, nulls
        // included.
        out.writeString(title)

        out.writeInt(if (actions == null) 0 else 1)
        if (actions != null) {
            // The size comes first so the reader knows how many entries to rebuild; each entry's
            // layout must match what MessageAction.CREATOR reads.
            out.writeInt(actions.size)
            for (action in actions) action.writeToParcel(out, flags)
        }

        out.writeString(contents)
        out.writeString(createdDate)

        out.writeInt(if (messageType == null) 0 else 1)
        if (messageType != null) out.writeInt(messageType)

        out.writeString(messageSubType)

        out.writeInt(if (state == null) 0 else 1)
        if (state != null) out.writeInt(state)

        out.writeInt(if (popupType == null) 0 else 1)
        if (popupType != null) out.writeInt(popupType)

        out.writeInt(if (isSpecialMessage == null) 0 else 1)
        // The Boolean takes two ints: presence, then 1 for true or 0 for false.
        if (isSpecialMessage != null) out.writeInt(if (isSpecialMessage) 1 else 0)

        out.writeInt(if (isSelected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Message> {
            override fun createFromParcel(parcel: Parcel): Message {
                // The flag is read before the value in the same expression, mirroring the write
                // order.
                val id = if (parcel.readInt() == 0) null else parcel.readInt()
                val title = parcel.readString()

                val actions: ArrayList<MessageAction>? =
                    if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        ArrayList<MessageAction>(size).apply {
                            repeat(size) { add(MessageAction.CREATOR.createFromParcel(parcel)) }
                        }
                    }

                val contents = parcel.readString()
                val createdDate = parcel.readString()
                val messageType = if (parcel.readInt() == 0) null else parcel.readInt()
                val messageSubType = parcel.readString()
                val state = if (parcel.readInt() == 0) null else parcel.readInt()
                val popupType = if (parcel.readInt() == 0) null else parcel.readInt()
                // Any nonzero stored value reads back as true.
                val isSpecialMessage = if (parcel.readInt() == 0) null else (parcel.readInt() != 0)
                val isSelected = parcel.readInt() != 0

                return Message(
                    id = id,
                    title = title,
                    actions = actions,
                    contents = contents,
                    createdDate = createdDate,
                    messageType = messageType,
                    messageSubType = messageSubType,
                    state = state,
                    popupType = popupType,
                    isSpecialMessage = isSpecialMessage,
                    isSelected = isSelected
                )
            }

            // Returns an array of nulls of the requested size.
            override fun newArray(size: Int): Array<Message?> = arrayOfNulls(size)
        }
    }
}
