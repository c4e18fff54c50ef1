/*
 * Pairs a list of PromoMessage fragments with a background image string, read from snake_case JSON
 * keys.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PromoNote(
    @SerialName("promo_message") val promoMessage: List<PromoMessage>? = null,
    @SerialName("background_image") val backgroundImage: String? = null,
)
