/*
 * Describes where a button sends the user, decoded from snake_case JSON keys; every field is
 * nullable and defaults to null, so keys missing from the payload decode as null.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ButtonRedirection(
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

    val name: String? = null,

    val parameters: RedirectionParameters? = null
)
