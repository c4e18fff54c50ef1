/*
 * Models a sports promotions section with an optional title and an optional list of promotions.
 */
package com.vellaria.cn.app.data.models.response

data class SportsPromotionsViewType(
    var title: String? = null,
    var promotions: List<PlayerPromotions>? = null
) : ViewType3 {
    /**
     * The type is derived from SportsViewType: TYPE_PROMOTIONS is 101, so this yields 106.
     */
    override val type: Int
        get() = SportsViewType.TYPE_PROMOTIONS + 5

    override fun toString(): String {
        return "ViewTypeSportsPromotions(title=$title, promotions=$promotions)"
    }
}
