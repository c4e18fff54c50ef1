/*
 * Live casino promotions section pairing an optional title with a PlayerPromotions list, both null
 * by default; its type is 106.
 */
package com.vellaria.cn.app.data.models.response

data class LiveCasinoPromotionsSection(
    var title: String? = null,
    var promotions: List<PlayerPromotions>? = null
) : CasinoViewType {
    override val type: Int get() {
        return 106
    }

    override fun toString(): String {
        return "ViewTypeLiveCasinoPromotions(title=$title, promotions=$promotions)"
    }
}
