/*
 * Live casino filter section holding a title, a list of tables and string-keyed Boolean
 * maintenance flags; its type is 101.
 */
package com.vellaria.cn.app.data.models.response

/**
 * maintenanceProducts has no default value, so every caller must pass it, even if only as null.
 */
data class LiveCasinoFilterSection(
    var title: String? = null,
    var products: List<LiveCasinoTableListItem>? = null,
    var maintenanceProducts: Map<String, Boolean>?
) : CasinoViewType {
    override val type: Int get() {
        return 101
    }

    /**
     * Replaces the data-class toString, so logs show the ViewTypeLiveCasinoFilter label rather
     * than the class name.
     */
    override fun toString(): String {
        return "ViewTypeLiveCasinoFilter(title=$title, products=$products, maintenanceProducts=$maintenanceProducts)"
    }
}
