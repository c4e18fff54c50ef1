/*
 * Holds a redirection object decoded from a response, mapping its snake_case JSON keys onto Kotlin
 * properties through kotlinx.serialization.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so a JSON object missing any key still decodes
 * and leaves that property null.
 */
@Serializable
data class Redirection(
    @SerialName("redirection_type")
    val redirectionType: String? = null,
    @SerialName("promotion_id")
    val promotionId: String? = null,
    @SerialName("promotion_category")
    val promotionCategory: String? = null,
    @SerialName("external_web_url_android")
    val externalWebUrlAndroid: String? = null,
    @SerialName("external_web_url_ios")
    val externalWebUrlIos: String? = null,
    @SerialName("web_url")
    val webUrl: String? = null,
    @SerialName("casino_game_id")
    val casinoGameId: String? = null,
    @SerialName("product_type")
    val productType: String? = null,
    @SerialName("name")
    val name: String? = null,
    @SerialName("parameters")
    val parameters: Parameters? = null
)
