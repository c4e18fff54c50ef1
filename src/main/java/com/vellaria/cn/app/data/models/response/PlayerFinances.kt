/*
 * Holds a player's net loss and successful deposit count; each is null when its JSON key is
 * absent.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlayerFinances(
    @SerialName("Netloss") val netLoss: Double? = null,
    @SerialName("TotalSuccessfulDeposits") val totalSuccessfulDeposits: Int? = null
)
