/*
 * Titled sports item with optional products, reporting the TYPE_MFEEDS code from ViewType3.
 */
package com.vellaria.cn.app.data.models.response

data class ViewTypeESportsProduct(
    var title: String? = null,
    var eSportsProducts: List<ESportsProduct>? = null
) : SportsViewType {
    override val type: Int
        get() = ViewType3.TYPE_MFEEDS
}
