/*
 * Serializable PaymentInstrument list, read from JSON key methods into paymentInstrumentName; null
 * when absent.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WithdrawalMethods(
    @SerialName("methods")
    val paymentInstrumentName: List<PaymentInstrument>? = null,

    )
