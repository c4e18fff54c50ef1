/*
 * Describes one product decoded from JSON by kotlinx.serialization; every field has a default, so
 * absent keys decode without error.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * isMaintenance is a var, so it can be set after decoding, and its JSON key is its own property
 * name.
 */
@Serializable
data class SportsProduct(
    val name: String? = null,
    @SerialName("maintenance_name")
    val maintenanceName: String? = null,
    @SerialName("launch_type")
    val launchType: String? = null,
    @SerialName("product_image")
    val productImage: String? = null,
    @SerialName("parameters")
    val overridingParameters: Map<String, String>? = null,
    @SerialName("promotion_tag")
    val promotionTag: PromotionTag? = null,
    var isMaintenance: Boolean = false
)
