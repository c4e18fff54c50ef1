/*
 * Holds banner display strings decoded by kotlinx.serialization. Every field defaults to null, so
 * JSON with a key absent still decodes without failing.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HeaderBanner(
    val logo: String? = null,
    @SerialName("main_text") val mainText: String? = null,
    val subtext: String? = null,
    @SerialName("background_image") val backgroundImage: String? = null
)
