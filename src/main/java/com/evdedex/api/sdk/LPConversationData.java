/*
 * Carries a conversation id and an optional close reason between Android components as a
 * Parcelable. writeToParcel writes the id string and then an int for the close reason, and the
 * Parcel constructor reads them back in that same order.
 */
package com.evdedex.api.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.evdedex.api.response.types.CloseReason;

public class LPConversationData implements Parcelable {
    public String conversationId;
    public CloseReason closeReason;

    public LPConversationData(String mConversationId) {
        this.conversationId = mConversationId;
    }

    public CloseReason getCloseReason() {
        return closeReason;
    }

    public void setCloseReason(CloseReason closeReason) {
        this.closeReason = closeReason;
    }

    // PARCELABLE

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(conversationId);
        // A null reason is written as -1; any other value is the enum ordinal, so reordering
        // CloseReason constants changes how parcels written earlier are read.
        dest.writeInt(closeReason == null ? -1 : closeReason.ordinal());
    }

    public static final Creator<LPConversationData> CREATOR = new Creator<LPConversationData>() {
        @Override
        public LPConversationData createFromParcel(Parcel in) {
            return new LPConversationData(in);
        }

        @Override
        public LPConversationData[] newArray(int size) {
            return new LPConversationData[size];
        }
    };

    public LPConversationData(Parcel in) {
        this.conversationId = in.readString();
        int ordinal = in.readInt();
        // The -1 sentinel is checked before indexing values(), so a missing reason comes back as
        // null.
        this.closeReason = ordinal == -1 ? null : CloseReason.values()[ordinal];
    }
}
