/*
 * Holds one game entry decoded with kotlinx.serialization, mapping snake_case JSON keys onto
 * properties.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent keys decode without error, and treasureAmount stays
 * text, not a number.
 */
@Serializable
data class KyPokerLuckyTreasuresGames(
    val name: String? = null,
    @SerialName("game_id") val gameId: String? = null,
    @SerialName("button_text") val buttonText: String? = null,
    @SerialName("treasure_icon") val treasureIcon: String? = null,
    @SerialName("treasure_name") val treasureName: String? = null,
    @SerialName("treasure_amount") val treasureAmount: String? = null,
    @SerialName("launch_type") val launchType: String? = null
)
