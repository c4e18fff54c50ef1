/*
 * Holds a payment instrument's amount limits and status, decoded from lowercase JSON keys; each
 * field defaults to null, so absent keys still decode.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentInstrumentLimits(
    @SerialName("paymentinstrumentname") val paymentInstrumentName: String? = null,
    @SerialName("paymentinstrumentid") val paymentInstrumentId: Int? = null,
    @SerialName("minamount") val minAmount: Double? = null,
    @SerialName("maxamount") val maxAmount: Double? = null,
    @SerialName("statusid") val statusId: Int? = null
)
