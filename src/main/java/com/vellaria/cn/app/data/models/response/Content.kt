/*
 * Decodes a content block from JSON via kotlinx.serialization, mapping snake_case keys to
 * properties.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields default to null, so missing keys still decode.
 */
@Serializable
data class Content(
    @SerialName("image_url") val imageUrl: String? = null,
    @SerialName("main_text") val mainText: Map<String, String>? = null,
    @SerialName("subtext") val subText: Map<String, String>? = null,
    @SerialName("button_icon_url") val buttonIconUrl: String? = null,
    @SerialName("button_text") val buttonText: Map<String, String>? = null,
)
