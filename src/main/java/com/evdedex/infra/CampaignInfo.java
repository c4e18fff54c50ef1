/*
 * Holds campaign and engagement ids, session, visitor, context and connector strings, and an
 * enabled flag, and moves them through Android Parcels. writeToParcel and the Parcel constructor
 * must walk the fields in the same order, because a Parcel has no field names. The nullable Long
 * ids each get a one-byte presence tag so the reader knows whether a long follows.
 */
package com.evdedex.infra;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public class CampaignInfo implements Parcelable {

    public Long mCampaignId;
    public Long mEngagementId;
    public String mSessionId;
    public String mVisitorId;
    public String mContextId;

    @Nullable
    public String mConnectorId;

    public boolean enabled;


    /**
     * Only the two ids and the flag are set here; the string fields stay null until callers assign
     * the public fields directly, since the class has no setters for them.
     */
    public CampaignInfo(Long mCampaignId, Long mEngagementId, boolean enabled) {
        this.mCampaignId = mCampaignId;
        this.mEngagementId = mEngagementId;
        this.enabled = enabled;
    }

    public Long getCampaignId() {
        return mCampaignId;
    }

    public String getContextId() {
        return mContextId;
    }

    public Long getEngagementId() {
        return mEngagementId;
    }

    public String getSessionId() {
        return mSessionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getVisitorId() {
        return mVisitorId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * The enabled flag is not included in this text.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CampaignInfo{");
        sb.append("mCampaignId=")
          .append(mCampaignId);
        sb.append(", mEngagementId=")
          .append(mEngagementId);
        sb.append(", mSessionId=")
          .append(mSessionId);
        sb.append(", mVisitorId=")
          .append(mVisitorId);
        sb.append(", mContextId=")
          .append(mContextId);
        sb.append(", mConnectorId=")
          .append(mConnectorId);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeLong takes a primitive, so a null Long cannot be written directly; the tag byte
        // lets the reader tell null apart from a real value.
        if (mCampaignId == null) {
            dest.writeByte((byte) 0x00); //null tag
        } else {
            dest.writeByte((byte) 0x01); //not null tag
            dest.writeLong(mCampaignId);
        }
        if (mEngagementId == null) {
            dest.writeByte((byte) 0x00); //null tag
        } else {
            dest.writeByte((byte) 0x01); //not null tag
            dest.writeLong(mEngagementId);
        }
        dest.writeString(mSessionId);
        dest.writeString(mVisitorId);
        dest.writeString(mContextId);
        // The connector id may be null, which writeString accepts.
        dest.writeString(mConnectorId);
        dest.writeInt(enabled ? 1 : 0);
    }

    public static final Creator<CampaignInfo> CREATOR = new Creator<CampaignInfo>() {
        @Override
        public CampaignInfo createFromParcel(Parcel in) {
            return new CampaignInfo(in);
        }

        @Override
        public CampaignInfo[] newArray(int size) {
            return new CampaignInfo[size];
        }
    };

    public CampaignInfo(Parcel in) {
        // A tag of 0 restores null. Any other byte is taken to mean that a long follows.
        if (in.readByte() == 0x00) {
            mCampaignId = null;
        } else {
            mCampaignId = in.readLong();
        }
        if (in.readByte() == 0x00) {
            mEngagementId = null;
        } else {
            mEngagementId = in.readLong();
        }
        mSessionId = in.readString();
        mVisitorId = in.readString();
        mContextId = in.readString();
        mConnectorId = in.readString();
        // Only the value 1 reads as enabled, matching the 1/0 that writeToParcel writes.
        enabled = in.readInt() == 1;
    }
}
