package com.vellaria.cn.app.data.models.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys are capitalized as set by SerialName; any key missing from the response leaves its
 * field null.
 */
@Serializable
data class MessageAction(
    @SerialName("Id")
    val id: Int? = null,
    @SerialName("Name")
    val name: String? = null,
    @SerialName("ActionType")
    val actionType: Int? = null,
    @SerialName("Url")
    val url: String? = null,
    @SerialName("State")
    val state: Int? = null,
) : Parcelable {

    // Each nullable Int is written as a presence flag (0/1) followed by the value when present
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (id==null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(id)
        }
        out.writeString(name)
        if (actionType==null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(actionType)
        }
        out.writeString(url)
        if (state==null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(state)
        }
    }

    /**
     * Zero because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageAction> = object : Parcelable.Creator<MessageAction> {
            override fun createFromParcel(parcel: Parcel): MessageAction {
                // Reads must follow writeToParcel order exactly: flag, id, name, flag, actionType,
                // url, flag, state. Arguments are positional, so reordering either side shifts
                // every later field.
                return MessageAction(
                    if (parcel.readInt()==0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt()==0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt()==0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<MessageAction?> {
                return Array(size) {null}
            }
        }
    }


}
