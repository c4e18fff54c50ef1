/*
 * Describes one match entry decoded by kotlinx.serialization, with two teams and their logos, plus
 * two match fields that each pair with a table id.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so missing JSON keys still decode. SerialName
 * maps the snake_case keys to these camelCase properties.
 */
@Serializable
data class Match(
    @SerialName("name") val name: String? = null,
    @SerialName("launch_type") val launchType: String? = null,
    @SerialName("match_name") val matchName: String? = null,
    @SerialName("team1") val team1: String? = null,
    @SerialName("team1_logo") val team1Logo: String? = null,
    @SerialName("team2") val team2: String? = null,
    @SerialName("team2_logo") val team2Logo: String? = null,
    @SerialName("match1") val match1: String? = null,
    @SerialName("match1_table_id") val match1TableId: String? = null,
    @SerialName("match2") val match2: String? = null,
    @SerialName("match2_table_id") val match2TableId: String? = null,
)
