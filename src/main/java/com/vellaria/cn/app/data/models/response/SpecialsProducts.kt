/*
 * Holds one special product decoded from JSON, with snake_case keys mapped to camelCase
 * properties. Every field has a default, so missing keys do not fail decoding.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpecialsProducts(
    val name: String? = null,
    @SerialName("maintenance_name")
    val maintenanceName: String? = null,
    @SerialName("parameters")
    val overridingParameters: Map<String, String>? = null,
    val type: String? = null,
    @SerialName("product_type_header")
    val productTypeHeader: String? = null,
    @SerialName("product_title")
    val productTitle: String? = null,
    val asset: String? = null,
    val description: String? = null,
    @SerialName("button_text")
    val buttonText: String? = null,
    var isMaintenance: Boolean = false,
)
