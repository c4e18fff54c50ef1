/*
 * Has the same fields as LiveCasinoFilterSection plus a seeAll string; its type is 100, which no
 * other CasinoViewType section here uses.
 */
package com.vellaria.cn.app.data.models.response

/**
 * Only maintenanceProducts lacks a default, so constructors must always supply it.
 */
data class LiveCasinoFilterWithTwoRowsSection(
    var title: String? = null,
    var seeAll: String? = null,
    var products: List<LiveCasinoTableListItem>? = null,
    var maintenanceProducts: Map<String, Boolean>?
) : CasinoViewType {
    override val type: Int get() {
        return 100
    }

    /**
     * Logs the ViewTypeLiveCasinoFilterWithTwoRows label instead of the class name.
     */
    override fun toString(): String {
        return "ViewTypeLiveCasinoFilterWithTwoRows(title=$title, seeAll=$seeAll, " +
                "products=$products, maintenanceProducts=$maintenanceProducts)"
    }
}
