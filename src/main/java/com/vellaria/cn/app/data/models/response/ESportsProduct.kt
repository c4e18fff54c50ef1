/*
 * Holds one product entry decoded from JSON by kotlinx.serialization, with snake_case keys such as
 * "parameters" mapped onto Kotlin property names.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a JSON object missing any key still decodes. A missing
 * placement becomes 0, but an explicit null stays null. isMaintenance is the only var, so it can
 * be changed after decoding.
 */
@Serializable
data class ESportsProduct(
    val name: String? = null,
    @SerialName("display_name")
    val displayName: String? = null,
    @SerialName("maintenance_name")
    val maintenanceName: String? = null,
    @SerialName("launch_type")
    val launchType: String? = null,
    @SerialName("powered_by")
    val poweredBy: String? = null,
    val provider: String? = null,
    @SerialName("provider_icon")
    val providerIcon: String? = null,
    @SerialName("product_image")
    val productImage: String? = null,
    @SerialName("product_icon")
    val productIcon: String? = null,
    @SerialName("product_icon_alternate")
    val productIconAlternate: String? = null,
    @SerialName("promotion_tag")
    val promotionTag: EPromotionTag? = null,
    @SerialName("parameters")
    val overridingParameters: Map<String, String>? = null,
    val placement: Int? = 0,
    var isMaintenance: Boolean = false
)
