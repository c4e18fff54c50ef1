/*
 * Decodes a bonus balance and its history with kotlinx.serialization; a missing key leaves that
 * field null instead of failing decoding.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BonusRebates(
    @SerialName("bonusbalance") val bonusBalance: Double? = null,
    @SerialName("bonushistory") val bonusHistory: List<BonusHistory>? = null
)
