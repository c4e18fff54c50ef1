/*
 * Models the jackpot page response as four optional, serializable sections.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing JSON keys decode to null sections instead of failing, since every field defaults to
 * null.
 */
@Serializable
data class JackpotPage(
    val banner: Banner? = null,
    @SerialName("how_to_play_tab") val howToPlayTab: HowToPlayTab? = null,
    @SerialName("terms_and_conditions_tab") val termsAndConditionsTab: TermsAndConditionsTab? = null,
    @SerialName("most_played_games_section") val mostPlayedGamesSection: MostPlayedGamesSection? = null
)
