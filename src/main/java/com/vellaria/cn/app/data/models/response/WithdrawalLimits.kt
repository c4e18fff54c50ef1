/*
 * Serializable per-instrument withdrawal limits, read from the JSON key paymentinstruments; null
 * when that key is absent.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WithdrawalLimits(
    @SerialName("paymentinstruments")
    val paymentInstruments: List<PaymentInstrumentLimits>? = null,

)
