/*
 * Holds one live-casino table entry decoded from a JSON response with kotlinx.serialization. Every
 * property is nullable and defaults to null, so any key absent from the payload decodes to null
 * rather than failing. Each primary field has a matching reserved_ counterpart of the same type,
 * and the two sets decode independently.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Map values are nullable, so a JSON null inside parameters decodes as a null entry.
 * reservedMaintenanceName alone is a var and can be reassigned after decoding.
 */
@Serializable
data class LiveCasinoTableListItem(
    val name: String? = null,
    val parameters: Map<String, String?>? = null,
    @SerialName("parameters_pg") val parametersPg: Map<String, String?>? = null,
    @SerialName("maintenance_name") val maintenanceName: String? = null,
    @SerialName("product_name") val productName: String? = null,
    @SerialName("product_table_type") val productTableType: String? = null,
    @SerialName("product_icon") val productIcon: String? = null,
    @SerialName("product_banner") val productBanner: String? = null,
    @SerialName("reserved_name") val reservedName: String? = null,
    @SerialName("reserved_maintenance_name") var reservedMaintenanceName: String? = null,
    @SerialName("reserved_product_name") val reservedProductName: String? = null,
    @SerialName("reserved_product_table_type") val reservedProductTableType: String? = null,
    @SerialName("reserved_product_icon") val reservedProductIcon: String? = null,
    @SerialName("reserved_product_banner") val reservedProductBanner: String? = null,
    @SerialName("reserved_parameters") val reservedParameters: Map<String, String?>? = null,
    @SerialName("reserved_parameters_pg") val reservedParametersPg: Map<String, String?>? = null,
    @SerialName("launch_type") val launchType: String? = null,
)
