/*
 * Carries a promotion tag's text and its text and background colors, each optional when decoded
 * from JSON.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EPromotionTag(
    val text: String? = null,
    @SerialName("text_color")
    val textColor: String? = null,
    @SerialName("bg_color")
    val bgColor: String? = null

) {}
