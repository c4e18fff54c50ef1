/*
 * Holds one decoded feed entry; SerialName maps snake_case JSON keys onto these properties.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent keys decode without error.
 */
@Serializable
data class MFeeds(
    @SerialName("product_name") val productName: String? = null,
    val title: String? = null,
    val type: String? = null,
    @SerialName("button_text") val buttonText: String? = null,
    @SerialName("see_all") val seeAll: String? = null,
    @SerialName("mfeed_parameters") val mFeedParameters: String? = null,
    val parameters: Map<String, String>? = null
)
