/*
 * Describes one weekly winner entry from a live casino response, keeping multiplier and amount as
 * the raw strings received.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields without SerialName use their property names as JSON keys; all default to null, so any of
 * them may be absent.
 */
@Serializable
data class LiveCasinoWeeklyWinnersItem(
    @SerialName("game_logo") val gameLogo: String? = null,
    @SerialName("game_name") val gameName: String? = null,
    val multiplier: String? = null,
    val amount: String? = null,
    @SerialName("is_amount_won_greater_than_wagered_amount") val isAmountWonGreaterThanWageredAmount: Boolean? = null


)
