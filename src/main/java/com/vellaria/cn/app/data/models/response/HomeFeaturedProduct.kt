/*
 * Models one featured product decoded from JSON by kotlinx.serialization.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields default to null, so absent keys still decode; the JSON key parameters fills
 * overridingParameters.
 */
@Serializable
data class HomeFeaturedProduct(
    val image: String? = null,
    val type: String? = null,
    @SerialName("product_name")
    val productName: String? = null,
    @SerialName("maintenance_name")
    val maintenanceName: String? = null,
    @SerialName("game_id")
    val gameId: String? = null,
    @SerialName("parameters")
    val overridingParameters: Map<String, String>? = null,
)
