/*
 * Deserializable promotion label: text plus colours from JSON keys text_color and bg_color, all
 * optional.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
data class PromotionTag (

    val text:  String? = null,

    @SerialName("text_color")
    val textColor: String? = null,

    @SerialName("bg_color")
    val bgColor: String? = null,

)
