/*
 * Carries a tag's label and colours from a JSON response.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so missing keys decode.
 */
@Serializable
data class Tag(
    @SerialName("display_name") val displayName: String? = null,
    @SerialName("background_color") val backgroundColor: String? = null,
    @SerialName("text_color") val textColor: String? = null
)
