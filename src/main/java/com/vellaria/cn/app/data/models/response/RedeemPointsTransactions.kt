/*
 * Wraps the redemption records read from the JSON key "redeemedpointstransactions"; an absent key
 * leaves the list null rather than empty.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RedeemPointsTransactions(
    @SerialName("redeemedpointstransactions")
    val transactions: List<RedeemPointsTransaction>? = null
)
