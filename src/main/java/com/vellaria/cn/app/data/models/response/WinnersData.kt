/*
 * Holds one jackpot win record for kotlinx.serialization; every property is nullable and defaults
 * to null, so JSON missing any key still decodes.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.Serializable

@Serializable
data class WinnersData(
    val jackpotId: Int? = null,
    val jackpotName: String? = null,
    val jackpotTypeName: String? = null,
    val jackpotTierId: Int? = null,
    val jackpotTierName: String? = null,
    val playerUsername: String? = null,
    val playerId: String? = null,
    val awardedDate: String? = null,
    val amount: Double? = null,
    val amountInPlayersCurrency: Double? = null,
    val amountInPlayersCurrencyDisplay: String? = null,
    val playersCurrency: String? = null,
    val winnerCurrencyAmount: Double? = null
)
