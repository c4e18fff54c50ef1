/*
 * Describes one bonus entry decoded from JSON with PascalCase keys; every field defaults to null,
 * so keys missing from the payload decode without error.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WaitingBonus(
    @SerialName("PlayerBonusIncentiveId")
    val playerBonusIncentiveId: Int? = null,
    @SerialName("BonusIncentiveId")
    val bonusIncentiveId: Long? = null,
    @SerialName("BonusName")
    val bonusName: String? = null,
    @SerialName("BonusFriendlyName")
    val bonusFriendlyName: String? = null
)
