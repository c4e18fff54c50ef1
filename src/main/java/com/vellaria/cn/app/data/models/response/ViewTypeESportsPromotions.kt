/*
 * Titled sports item carrying an optional promotions list, reported with the promotions type.
 */
package com.vellaria.cn.app.data.models.response

data class ViewTypeESportsPromotions(
    var title: String? = null,
    var promotions: List<PlayerPromotions>? = null
) : SportsViewType {
    override val type: Int
        get() = SportsViewType.TYPE_PROMOTIONS
}
