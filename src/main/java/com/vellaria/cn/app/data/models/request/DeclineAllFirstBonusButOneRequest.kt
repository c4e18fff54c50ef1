/*
 * Serializes the id of the one player bonus incentive to exclude from declining; it defaults to
 * null.
 */
package com.vellaria.cn.app.data.models.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeclineAllFirstBonusButOneRequest(
    @SerialName("ExcludedPlayerBonusIncentiveIdFromDecline")
    val playerIdBonusIncentive: Int? = null
)
