/*
 * Holds one live casino product entry decoded with kotlinx.serialization, with a reserved_
 * counterpart for name, parameters, maintenance name and each product_ field.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LiveCasinoINRProducts(
    var name: String? = null,
    @SerialName("maintenance_name")
    var maintenanceName: String? = null,
    var parameters: HashMap<String, String>? = null,
    @SerialName("product_name")
    var productName: String? = null,

    @SerialName("product_table_type")
    var productTableType: String? = null,

    @SerialName("product_icon")
    var productIcon: String? = null,
    @SerialName("product_banner")
    var productBanner: String? = null,
    @SerialName("sub_view_type")
    var subViewType: String? = null,

    @SerialName("launch_type")
    var launchType: String? = null,

    @SerialName("reserved_name")
    var reservedName: String? = null,
    @SerialName("reserved_parameters")
    var reservedParameters: HashMap<String, String>? = null,
    @SerialName("reserved_maintenance_name")
    var reservedMaintenanceName: String? = null,

    @SerialName("reserved_product_name")
    val reservedProductName: String? = null,
    @SerialName("reserved_product_table_type")
    val reservedProductTableType: String? = null,
    @SerialName("reserved_product_icon")
    val reservedProductIcon: String? = null,
    @SerialName("reserved_product_banner")
    val reservedProductBanner: String? = null,

    var isMaintenance: Boolean = false
)
