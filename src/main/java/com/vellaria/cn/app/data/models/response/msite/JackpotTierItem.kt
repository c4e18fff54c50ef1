/*
 * Holds one jackpot tier decoded with kotlinx.serialization, pairing each numeric amount with a
 * matching display string.
 */
package com.vellaria.cn.app.data.models.response.msite

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a tier missing any key still decodes, and callers must
 * handle null for each field.
 */
@Serializable
data class JackpotTierItem(
    val id: Int? = null,
    val name: String? = null,
    val tierPrizePool: Double? = null,
    val tierPrizePoolDisplay: String? = null,
    val maxWinningAmount: Double? = null,
    val maxWinningAmountDisplay: String? = null,
    val currentContribution: Double? = null,
    val currentContributionDisplay: String? = null,
    val friendlyTierNames: List<JackpotTierFriendlyNameItem>? = null,
    val restartAmount: Double? = null,
    val restartAmountDisplay: String? = null,
    val nonRecurringTierAwarded: Boolean? = null
)
