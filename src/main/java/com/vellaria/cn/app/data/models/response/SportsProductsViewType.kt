/*
 * Models a sports products section with an optional title and product list, and reports
 * ViewType3.TYPE_PRODUCTS as its type.
 */
package com.vellaria.cn.app.data.models.response

// region sport products
data class SportsProductsViewType(
    var title: String? = null,
    var sportsProducts: List<SportsProduct>? = null
) : ViewType3 {
    override val type: Int
        get() = ViewType3.TYPE_PRODUCTS

    override fun toString(): String {
        return "ViewTypeSportsProduct(title=$title, sportsProducts=$sportsProducts)"
    }
}
