/*
 * Carries a how-to-earn item list and an about section, decoded from snake_case JSON keys.
 */
package com.vellaria.cn.app.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode as null defaults.
 */
@Serializable
data class HowToEarnContent(
    @SerialName("how_to_earn_title")
    val howToEarnTitle: String? = null,
    @SerialName("how_to_earn")
    val howToEarn: List<HowToEarnItem>? = null,
    @SerialName("about_title")
    val aboutTitle: String? = null,
    @SerialName("about_description")
    val aboutDescription: String? = null
)
