/*
 * Decodes a bonus record from JSON; each field defaults to null, so a missing key, including
 * either snake_case list key, still decodes.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Bonus(
    val id: Long? = null,
    val image: String? = null,
    val description: String? = null,
    @SerialName("promo_codes") val promoCodes: List<Tag>? = null,
    @SerialName("applicable_games") val applicableGames: List<Tag>? = null
)
