/*
 * Describes one section of a live casino listing, decoded from JSON by kotlinx.serialization with
 * snake_case keys mapped through SerialName. A section can hold product lists and weekly winners,
 * and can also carry the fields of a single product. toLiveCasinoInrProduct copies those
 * single-product fields into a LiveCasinoINRProducts.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a JSON object that lacks any of these keys still decodes,
 * and callers must handle null for each field.
 */
@Serializable
data class LiveCasinoINRSections(
    var title: String? = null,
    @SerialName("home_title")
    var homeTitle: String? = null,
    var type: String? = null,
    @SerialName("see_all")
    var seeAll: String? = null,
    @SerialName("view_type")
    var viewType: String? = null,
    val products: ArrayList<LiveCasinoINRProducts>? = null,
    val winners: List<LiveCasinoWeeklyWinnersItem>? = null,
    var name: String? = null,
    @SerialName("maintenance_name")
    var maintenanceName: String? = null,
    @SerialName("product_name")
    var productName: String? = null,
    @SerialName("product_table_type")
    var productTableType: String? = null,
    @SerialName("product_icon")
    var productIcon: String? = null,
    @SerialName("product_banner")
    var productBanner: String? = null,
    @SerialName("launch_type")
    var launchType: String? = null,
    var parameters: HashMap<String, String>? = null,
    @SerialName("top_products")
    var topProducts: ArrayList<LiveCasinoINRProducts>? = null,
    @SerialName("bottom_products")
    var bottomProducts: ArrayList<LiveCasinoINRProducts>? = null,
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
) {
    // Builds a product only from the section's own product fields, including the reserved
    // variants; products, topProducts, bottomProducts, winners and the section's display fields
    // are not carried over.
    fun toLiveCasinoInrProduct(): LiveCasinoINRProducts {
        // The first seven arguments are positional and mostly String?, so they depend on the
        // LiveCasinoINRProducts constructor order; reordering that constructor would swap values
        // without a compile error.
        return LiveCasinoINRProducts(
            name,
            maintenanceName,
            parameters,
            productName,
            productTableType,
            productIcon,
            productBanner,
            launchType = launchType,
            reservedName = reservedName,
            reservedParameters = reservedParameters,
            reservedMaintenanceName = reservedMaintenanceName,
            reservedProductName = reservedProductName,
            reservedProductTableType = reservedProductTableType,
            reservedProductIcon = reservedProductIcon,
            reservedProductBanner = reservedProductBanner
        )
    }
}
