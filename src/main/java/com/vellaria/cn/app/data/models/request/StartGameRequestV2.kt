/*
 * Carries the same data as StartGameRequest plus a required domain, but the product name goes out
 * as product and the map as launchparameters.
 */
package com.vellaria.cn.app.data.models.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StartGameRequestV2(
    @SerialName("product")
    val productName: String,
    val domain: String,
    @SerialName("launchparameters")
    val parameters: Map<String, String?>
)
