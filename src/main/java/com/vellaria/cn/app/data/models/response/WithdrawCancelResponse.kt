/*
 * Decodes a JSON reply with kotlinx.serialization, mapping its lowercase keys to camel-case
 * fields; every field defaults to null, so an absent key decodes to null.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WithdrawCancelResponse(
    @SerialName("internaltransactionid")
    val internalTransactionId: Int? = null,

    @SerialName("paymentstatus")
    val paymentStatus: Int? = null,

    @SerialName("transactionid")
    val transactionId: String? = null,
)
