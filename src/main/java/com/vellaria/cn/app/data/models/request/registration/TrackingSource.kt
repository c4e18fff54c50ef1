/*
 * Holds registration marketing attribution, serialized by kotlinx with lowercase JSON keys mapped
 * onto camelCase properties.
 */
package com.vellaria.cn.app.data.models.request.registration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The first four fields must be supplied; the other four default to null and may be left out.
 */
@Serializable
data class TrackingSource(
    @SerialName("marketingchannel")
    val marketingChannel: String,
    @SerialName("marketingsource")
    val marketingSource: String,
    @SerialName("campaignname")
    val campaignName: String,
    val btag: String,
    @SerialName("couponname")
    val couponName: String? = null,
    val creative: String? = null,
    val content: String? = null,
    @SerialName("customfields")
    val customFields: CustomFields? = null
)
