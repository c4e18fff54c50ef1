/*
 * Holds one live casino product entry decoded from JSON with kotlinx.serialization, mapping the
 * snake_case keys to camelCase properties.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a missing key decodes to null, or to false for isMaintenance,
 * which is a var that can be changed after decoding; the two override maps come from the keys
 * parameters and parameters_pg.
 */
@Serializable
data class LiveCasinoProductsList(
    val name: String? = null,
    @SerialName("maintenance_name") val maintenanceName: String? = null,
    @SerialName("display_name") val displayName: String? = null,
    @SerialName("launch_type") val launchType: String? = null,
    @SerialName("background_color") val backgroundColor: String? = null,
    @SerialName("product_banner") val productBanner: String? = null,
    @SerialName("provider_image") val providerImage: String? = null,
    @SerialName("powered_by") val poweredBy: String? = null,
    @SerialName("product_image") val productImage: String? = null,
    @SerialName("product_icon") val productIcon: String? = null,
    val tables: LiveCasinoTables? = null,
    @SerialName("parameters") val overridingParameters: Map<String, String>? = null,
    @SerialName("parameters_pg") val overridingParametersPg: Map<String, String>? = null,
    var isMaintenance: Boolean = false
)
