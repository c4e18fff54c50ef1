/*
 * Holds one esports game entry decoded by kotlinx.serialization from snake_case JSON keys; any
 * absent key falls back to its default.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * isMaintenance has no SerialName, stays mutable after decoding and defaults to false.
 */
@Serializable
data class ESportsGame(
    @SerialName("game_logo")
    val gameLogo: String? = null,
    @SerialName("product_name")
    val productName: String? = null,
    @SerialName("launch_type")
    val launchType: String? = null,
    @SerialName("maintenance_name")
    val maintenanceName: String? = null,
    @SerialName("parameters")
    val parameters: Map<String, String>? = null,
    var isMaintenance: Boolean = false
)
