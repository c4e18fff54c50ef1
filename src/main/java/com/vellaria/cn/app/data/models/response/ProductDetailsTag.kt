/*
 * Decoded product tag: text plus colors from text_color and bg_color, each null when its key is
 * absent.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductDetailsTag(
    val text: String? = null,
    @SerialName("text_color")
    val textColor: String? = null,
    @SerialName("bg_color")
    val bgColor: String? = null,
)
