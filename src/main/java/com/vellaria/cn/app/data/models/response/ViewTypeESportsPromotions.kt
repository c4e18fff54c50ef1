package com.vellaria.cn.app.data.models.response

data class ViewTypeESportsPromotions(
    var title: String? = null,
    var promotions: List<PlayerPromotions>? = null
) : SportsViewType {
    /**
     * Literal 101 has ViewType3.TYPE_PRODUCTS's value, but is not linked to it.
     */
    override val type: Int
        get() = 101
}
