/*
 * Decodes one game entry from JSON via kotlinx.serialization, mapping snake_case keys onto
 * camelCase properties.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent keys decode without failing.
 */
@Serializable
data class KyPokerProductGame(
    val name: String? = null,
    @SerialName("game_id") val gameId: String? = null,
    @SerialName("display_name") val displayName: String? = null,
    @SerialName("translated_name") val translatedName: String? = null,
    val category: String? = null,
    @SerialName("launch_type") val launchType: String? = null,
    @SerialName("product_image") val productImage: String? = null,
)
