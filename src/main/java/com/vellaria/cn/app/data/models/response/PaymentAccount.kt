/*
 * Stored payment account decoded from lowercase JSON keys and parcelable between Android
 * components; absent keys fall back to the defaults.
 */
package com.vellaria.cn.app.data.models.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * addNewBankAccount has no SerialName, so its key matches the property name; absent, it reads
 * false.
 */
@Serializable
@Parcelize
data class PaymentAccount(
    @SerialName("accountid")
    val accountId: Int? = null,
    @SerialName("displayname")
    val displayName: String? = null,
    @SerialName("lastusedtime")
    val lastUsedTime: String? = null,
    @SerialName("paymentinstrumentid")
    val paymentInstrumentId: Int? = null,
    val properties: PaymentAccountProperties? = null,
    @SerialName("bankname")
    val bankName: String? = null,
    val addNewBankAccount: Boolean = false
) : Parcelable
