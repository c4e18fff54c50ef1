/*
 * Decodes an optional Android web URL; a missing key leaves it null.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HowToPlayRedirection(
    @SerialName("external_web_url_android")
    val externalWebUrlAndroid: String? = null
)
