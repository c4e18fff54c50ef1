/*
 * Serializable response with an optional payment account id, read from the JSON key
 * "paymentaccountid".
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddPaymentAccount(
    @SerialName("paymentaccountid")
    val paymentAccountId: Int? = null
)
