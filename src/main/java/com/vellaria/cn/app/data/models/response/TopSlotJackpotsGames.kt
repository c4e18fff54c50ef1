/*
 * Carries one jackpot game's identifier, read from the JSON key game_id.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TopSlotJackpotsGames(

	@SerialName("game_id")
	val gameId: String? = null

)
