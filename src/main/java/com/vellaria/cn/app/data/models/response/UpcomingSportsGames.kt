/*
 * Describes one upcoming two-team game decoded with kotlinx.serialization; every field has a
 * default, so absent keys decode without error.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only isLast is mutable, and it defaults to false.
 */
@Serializable
data class UpcomingSportsGames(
    val team1: String? = null,
    @SerialName("team1_logo")
    val team1Logo: String? = null,
    val team2: String? = null,
    @SerialName("team2_logo")
    val team2Logo: String? = null,
    @SerialName("game_date_time")
    val gameDateTime: String? = null,
    var isLast: Boolean = false,
)
