/*
 * Carries splash background settings decoded with kotlinx.serialization: a type, a color, start
 * and end colors, an image and an icon, all as strings.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys absent from the payload still decode.
 */
@Serializable
data class SplashBackground(
    val type: String? = null,
    val color: String? = null,
    @SerialName("start_color")
    val startColor: String? = null,
    @SerialName("end_color")
    val endColor: String? = null,
    @SerialName("background_image")
    val image: String? = null,
    @SerialName("splash_icon")
    val splashIcon: String? = null
)
