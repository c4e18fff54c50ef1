package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One deposit or withdrawal of the history (POST /api/native/v1/transactions). */
@Serializable
data class Transaction(
    @SerialName("transactionid") val transactionId: String? = null,
    @SerialName("internaltransactionid") val internalTransactionId: Int? = null,
    @SerialName("transactiontype") val transactionType: String? = null,
    @SerialName("transactionstatus") val transactionStatus: String? = null,
    val amount: Double? = null,
    val currency: String? = null,
    @SerialName("transactiondate") val transactionDate: String? = null,
    @SerialName("paymentmethod") val paymentMethod: String? = null,
    @SerialName("iscancelable") val isCancelable: Boolean? = null,
)
