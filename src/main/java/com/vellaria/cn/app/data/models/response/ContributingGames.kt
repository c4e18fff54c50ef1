/*
 * Decodes a jackpot id and a list of game strings from JSON.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode as null.
 */
@Serializable
data class ContributingGames(
    @SerialName("contributing_games_jackpot_id") val contributingGamesJackpotId: Int? = null,
    @SerialName("most_played_games") val mostPlayedGames: List<String>? = null,
)
