/*
 * Bundles the options that control how a conversation screen loads and filters history: whether to
 * load history, campaign info, a day limit with its date basis, which conversation states to show,
 * and a welcome message. isFiltered reports whether either filter differs from its default.
 * writeToParcel and the Parcel constructor write and read these fields in the same fixed order.
 * Both enums are stored as ordinals.
 */
package com.evdedex.infra;

import android.os.Parcel;
import android.os.Parcelable;

import com.evdedex.infra.model.LPWelcomeMessage;

/**
 * Parameters used to define the display of the conversation.
 */
public class ConversationViewParams implements Parcelable {

    public boolean loadHistory = false;
    public CampaignInfo campaignInfo;
    public LPConversationHistoryMaxDaysDateType maxDaysType = LPConversationHistoryMaxDaysDateType.startConversationDate;
    /**
     * -1 means no day limit; isFiltered treats any other value as an active filter.
     */
    public int maxDays = -1;
    public LPConversationsHistoryStateToDisplay stateToDisplay = LPConversationsHistoryStateToDisplay.ALL;
    public LPWelcomeMessage welcomeMessage;

    public ConversationViewParams() {
        // Every new instance starts with a welcome message built from a null string, so
        // getWelcomeMessage is non-null unless the field is reassigned.
        welcomeMessage = new LPWelcomeMessage((String) null);
    }

    public CampaignInfo getCampaignInfo() {
        return campaignInfo;
    }


    public LPConversationHistoryMaxDaysDateType getMaxDaysType() {
        return maxDaysType;
    }


    public int getMaxDays() {
        return maxDays;
    }

    public LPConversationsHistoryStateToDisplay getStateToDisplay() {
        return stateToDisplay;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public LPWelcomeMessage getWelcomeMessage() {
        return welcomeMessage;
    }


    /**
     * Returns true if either filter departs from its default. For example, stateToDisplay ALL with
     * maxDays 30 gives true, and ALL with -1 gives false.
     */
    public boolean isFiltered() {
        return (stateToDisplay != LPConversationsHistoryStateToDisplay.ALL || maxDays != -1);
    }

    public boolean isLoadHistory() {
        return loadHistory;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // maxDaysType and stateToDisplay must be non-null here, because name() is called on both.
        sb.append("State To Display = ").append(stateToDisplay.name()).append(", ");
        sb.append("Max Days = ").append(maxDays).append(", ");
        sb.append("Max Days Type = ").append(maxDaysType.name());
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as a byte of 1 or 0, and the reader treats any non-zero byte as
        // true.
        dest.writeByte((byte) (loadHistory ? 1 : 0));
        // writeParcelable also accepts a null campaignInfo, and readParcelable then returns null.
        dest.writeParcelable(campaignInfo, flags);
        dest.writeInt(maxDays);
        // Both enums go out as ordinals, so neither field may be null, and reordering their
        // constants changes how existing parcels decode.
        dest.writeInt(maxDaysType.ordinal());
        dest.writeInt(stateToDisplay.ordinal());
        dest.writeParcelable(welcomeMessage, flags);
    }

    public ConversationViewParams(Parcel in) {
        loadHistory = in.readByte() != 0;
        campaignInfo = (CampaignInfo) in.readParcelable(CampaignInfo.class.getClassLoader());
        maxDays = in.readInt();
        maxDaysType = LPConversationHistoryMaxDaysDateType.values()[in.readInt()];
        stateToDisplay = LPConversationsHistoryStateToDisplay.values()[in.readInt()];
        // The welcome message is resolved with this class's class loader rather than its own.
        welcomeMessage = in.readParcelable(ConversationViewParams.class.getClassLoader());
    }

    public static final Creator<ConversationViewParams> CREATOR = new Creator<ConversationViewParams>() {
        @Override
        public ConversationViewParams createFromParcel(Parcel in) {
            return new ConversationViewParams(in);
        }

        @Override
        public ConversationViewParams[] newArray(int size) {
            return new ConversationViewParams[size];
        }
    };
}
