/*
 * Serializable withdrawal request with amount, device fingerprint and payment account id.
 */
package com.vellaria.cn.app.data.models.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * paymentAccountId is nullable but has no default, so callers must pass it explicitly.
 */
@Serializable
data class WithdrawRequest(
    val amount : Double,
    @SerialName("devicefingerprint")
    val fingerPrint : String,
    @SerialName("paymentaccountid")
    val paymentAccountId : Int?
)
