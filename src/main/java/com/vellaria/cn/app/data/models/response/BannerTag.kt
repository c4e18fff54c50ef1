/*
 * Decodes a banner label's text and its text and background colours from snake_case JSON keys; an
 * absent key leaves its field null.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BannerTag(
    val text: String? = null,
    @SerialName("text_color") val textColor: String? = null,
    @SerialName("bg_color") val bgColor: String? = null
)
