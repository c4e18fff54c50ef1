/*
 * Describes a jackpot section with its labels, a see-all value and its games.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so missing JSON keys still decode.
 */
@Serializable
data class TopSlotJackpots(

	val title: String? = null,

	val category: String? = null,

	@SerialName("see_all")
	val seeAll: String? = null,

	val type: String? = null,

	val games: List<TopSlotJackpotsGames>? = null
)
