/*
 * Holds marketing attribution strings decoded from capitalized JSON keys.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so absent keys still decode.
 */
@Serializable
data class Tracking(
    @SerialName("MarketingChannel") val marketingChannel: String? = null,

    @SerialName("MarketingSource") val marketingSource: String? = null,

    @SerialName("CampaignName") val campaignName: String? = null
)
