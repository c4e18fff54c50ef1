/*
 * Pairs an optional header banner with a promo note, both decoded from JSON and null when absent.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BannerNote(
    @SerialName("header_banner") val headerBanner: HeaderBanner? = null,
    @SerialName("promo_note") val promoNote: PromoNote? = null
)
