/*
 * Maps a JSON object of live casino game types to nullable integer values, one field per key.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a key missing from the payload decodes to null instead of
 * failing.
 */
@Serializable
data class LiveCasinoTables(
    @SerialName("baccarat") val baccarat: Int? = null,
    @SerialName("sicbo") val sicbo: Int? = null,
    @SerialName("roulette") val roulette: Int? = null,
    @SerialName("dragon_tiger") val dragonTiger: Int? = null,
    @SerialName("blackjack") val blackjack: Int? = null,
    @SerialName("megawheel") val megawheel: Int? = null

)
