/*
 * Serializable model of one poker product, mapping snake_case JSON keys to camelCase properties.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys missing from the JSON decode without error.
 */
@Serializable
data class V8PokerProduct(
    val name: String? = null,
    @SerialName("game_id") val gameId: String? = null,
    @SerialName("display_name") val displayName: String? = null,
    @SerialName("launch_type") val launchType: String? = null,
    @SerialName("product_image") val productImage: String? = null,
)
