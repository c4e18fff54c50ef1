/*
 * Serializable response model wrapping a list of payment account entries.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent "paymentaccounts" key decodes to null, not an empty list.
 */
@Serializable
data class PaymentAccounts(
    @SerialName("paymentaccounts")
    val paymentAccounts: List<PaymentAccount>? = null,
)
