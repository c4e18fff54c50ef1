/*
 * Holds one payment or bank account record decoded from JSON by kotlinx.serialization under the
 * capitalised keys given in each SerialName. It also implements Parcelable by hand, so the record
 * can pass between Android components. writeToParcel writes the ten nullable strings in
 * constructor order, and CREATOR reads them back by position, so both must stay in step.
 */
package com.vellaria.cn.app.data.models.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a JSON key that is absent decodes as null rather than
 * failing.
 */
@Serializable
data class PaymentAccountProperties(
    @SerialName("AccountHolder")
    var accountHolder: String? = null,

    @SerialName("BankName")
    var bankName: String? = null,

    @SerialName("BankId")
    var bankId: String? = null,

    @SerialName("BankLocalName")
    var bankLocalName: String? = null,

    @SerialName("BankCode")
    var bankCode: String? = null,

    @SerialName("ATMCardNumber")
    var atmCardNumber: String? = null,

    @SerialName("CreationDate")
    var creationDate: String? = null,

    @SerialName("AccountNumber")
    var accountNumber: String? = null,

    @SerialName("HolderName")
    var holderName: String? = null,

    @SerialName("IFSCCode")
    var ifscCode: String? = null
) : Parcelable {
    /**
     * Returns 0 because the parcel carries only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order is the parcel layout, and it is matched by position in createFromParcel.
     * Adding a field means adding it in the same slot in both places. writeString accepts null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.accountHolder)
        dest.writeString(this.bankName)
        dest.writeString(this.bankId)
        dest.writeString(this.bankLocalName)
        dest.writeString(this.bankCode)
        dest.writeString(this.atmCardNumber)
        dest.writeString(this.creationDate)
        dest.writeString(this.accountNumber)
        dest.writeString(this.holderName)
        dest.writeString(this.ifscCode)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android framework looks
         * for the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentAccountProperties> = object : Parcelable.Creator<PaymentAccountProperties> {
            override fun createFromParcel(parcel: Parcel): PaymentAccountProperties {
                // Fields are read in the same order writeToParcel writes them
                return PaymentAccountProperties(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            // Returns an array of nulls of the requested size, for the framework to fill.
            override fun newArray(size: Int): Array<PaymentAccountProperties?> {
                return arrayOfNulls(size)
            }
        }
    }
}
