/*
 * Product item plus a see-all string, sharing the TYPE_MFEEDS code from ViewType3 with
 * ViewTypeESportsProduct.
 */
package com.vellaria.cn.app.data.models.response

data class ViewTypeHomeESportsProduct(
    var title: String? = null,
    var seeAll: String? = null,
    var eSportsProducts: List<ESportsProduct>? = null
) : SportsViewType {
    override val type: Int
        get() = ViewType3.TYPE_MFEEDS
}
