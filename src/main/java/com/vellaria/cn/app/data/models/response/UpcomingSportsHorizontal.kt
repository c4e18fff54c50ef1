/*
 * Carries one upcoming match's league, date-time text and both teams' names and logos, each null
 * when absent.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps snake_case keys such as date_time.
 */
@Serializable
data class UpcomingSportsHorizontal(
    val league: String? = null,
    @SerialName("date_time")
    val dateTime: String? = null,
    val team1: String? = null,
    @SerialName("team1_logo")
    val team1Logo: String? = null,
    val team2: String? = null,
    @SerialName("team2_logo")
    val team2Logo: String? = null,
)
