/*
 * Holds jackpot banner data decoded from snake_case JSON keys; every field is nullable and
 * defaults to null, so absent keys decode without error.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * jackpotAmount has no SerialName, so its JSON key is its property name; it and logo are var and
 * can be changed after decoding.
 */
@Serializable
data class JackpotBanner(
    @SerialName("jackpot_id") val jackpotId: Int? = null,
    @SerialName("marketing_segment_id_list") val marketingSegmentIdList: List<Int>? = null,
    @SerialName("logo") var logo: String? = null,
    @SerialName("info_icon") val infoIcon: String? = null,
    @SerialName("background_image") val backgroundImage: String? = null,
    @SerialName("grand_jackpot_label") val grandJackpotLabel : String? = null,
    @SerialName("with_tier") val withTier: Boolean? = null,
    @SerialName("tier1_label") val tier1Label: String? = null,
    @SerialName("tier2_label") val tier2Label: String? = null,
    @SerialName("tier3_label") val tier3Label: String? = null,
    var jackpotAmount: Double? = null
)
