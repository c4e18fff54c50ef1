/*
 * Serializable body naming a withdrawal transaction to cancel, with an optional reason.
 */
package com.vellaria.cn.app.data.models.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so either may be left out at construction.
 */
@Serializable
data class WithdrawCancelRequest(
    @SerialName("transactionid")
    val transactionId : String? = null,
    @SerialName("cancelreason")
    val cancelReason : String? = null
)
