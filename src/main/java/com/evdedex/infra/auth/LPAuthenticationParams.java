/*
 * Collects a user id, auth token, client secret, certificate pins and an authentication type, and
 * passes them through Android Parcels. The type defaults to SIGN_UP. It switches to AUTH as soon
 * as any of the three credential setters receives a non-empty value. The setters and
 * addCertificatePin return this, so calls can be chained. writeToParcel and the Parcel constructor
 * handle the fields in the same order, with the type stored as an ordinal.
 */
package com.evdedex.infra.auth;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evdedex.infra.errors.ErrorCode;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

/**
 * This class holds all authentication params.
 */
public class LPAuthenticationParams implements Parcelable {

    public String userId;
    public String authToken;
    public String clientSecret;
    /**
     * Starts as an empty list, so addCertificatePin can add to it without a null check on objects
     * built by the public constructors.
     */
    public List<String> certificatePins = new ArrayList<>();

    public LPAuthenticationType authenticationType;

    //region Public Methods
    /**
     * Adds a certificate pin. Keys without the "sha256/" prefix get it added; empty keys are ignored.
     * @param key Certificate key.
     * @return The current LPAuthenticationParams object.
     */
    public LPAuthenticationParams addCertificatePin(final String key) {
        if(TextUtils.isEmpty(key)){
            Logger.INSTANCE.error("LPAuthenticationParams", ErrorCode.ERR_0000003D, "Certificate key can't be an empty string");
            return this;
        }
        String prefix = "sha256/";
        // For example, "abc" becomes "sha256/abc" and "sha256/abc" is kept as is; no duplicate
        // check is made, so the same pin can appear twice.
        String formattedKey = key.startsWith(prefix) ? key : prefix + key;

        certificatePins.add(formattedKey);
        return this;
    }

    //endregion

    //region Getters

    public String getUserId() {
        return userId;
    }

    public LPAuthenticationType getAuthenticationType() {
        return authenticationType;
    }

    public List<String> getCertificatePins() {
        return certificatePins;
    }

    //endregion

    public LPAuthenticationParams() {
        // With no argument, the type is SIGN_UP until a credential setter moves it to AUTH.
        this(LPAuthenticationType.SIGN_UP);
    }

    public LPAuthenticationParams(LPAuthenticationType authenticationType) {
        this.authenticationType = authenticationType;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public boolean isAuth(){
        return authenticationType == LPAuthenticationType.AUTH;
    }

    /**
     * A non-empty id forces AUTH. Passing null or empty clears the field but leaves the type
     * unchanged, so it never reverts to SIGN_UP.
     */
    public LPAuthenticationParams setUserId(final String userId) {
        this.userId = userId;
        if(!TextUtils.isEmpty(userId)) {
            authenticationType = LPAuthenticationType.AUTH;
        }
        return this;
    }

    public LPAuthenticationParams setAuthToken(final String authToken) {
        this.authToken = authToken;
        if(!TextUtils.isEmpty(authToken)) {
            authenticationType = LPAuthenticationType.AUTH;
        }
        return this;
    }

    public LPAuthenticationParams setClientSecret(final String clientSecret) {
        this.clientSecret = clientSecret;
        if(!TextUtils.isEmpty(clientSecret)) {
            authenticationType = LPAuthenticationType.AUTH;
        }
        return this;
    }

    //region Parcelable Override Methods

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(authToken);
        dest.writeString(clientSecret);
        dest.writeStringList(certificatePins);
        // authenticationType must be non-null here because ordinal() is called on it, which the
        // one-argument constructor does not guarantee. Reordering LPAuthenticationType constants
        // changes how existing parcels decode.
        dest.writeInt(authenticationType.ordinal());
    }

    public static final Creator<LPAuthenticationParams> CREATOR = new Creator<LPAuthenticationParams>() {
        @Override
        public LPAuthenticationParams createFromParcel(Parcel parcel) {
            return new LPAuthenticationParams(parcel);
        }

        @Override
        public LPAuthenticationParams[] newArray(int i) {
            return new LPAuthenticationParams[i];
        }
    };

    //endregion

    //region Parcel Constructor

    public LPAuthenticationParams(Parcel parcel){
        this.userId = parcel.readString();
        this.authToken = parcel.readString();
        this.clientSecret = parcel.readString();
        // The pins are read back into a new list built from the parcel, in the same position
        // writeStringList used.
        this.certificatePins = parcel.createStringArrayList();

        int authTypeInt = parcel.readInt();
        // A stored -1 skips the lookup and leaves authenticationType null instead of indexing
        // values() with it.
        if(authTypeInt != -1) {
            this.authenticationType = LPAuthenticationType.values()[authTypeInt];
        }
    }

    //endregion
}
