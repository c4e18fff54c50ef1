/*
 * Holds one poker product entry decoded with kotlinx.serialization, mapping snake_case JSON keys
 * onto Kotlin properties.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so payloads missing any key still decode.
 */
@Serializable
data class NineGamingPokerProduct(
    val name: String? = null,
    @SerialName(value = "game_id")
    val gameId: String? = null,
    @SerialName(value = "display_name")
    val displayName: String? = null,
    @SerialName(value = "launch_type")
    val launchType: String? = null,
    @SerialName(value = "product_image")
    val productImage: String? = null
)
