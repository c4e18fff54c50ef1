package com.vellaria.cn.app.ui.promotions

import com.vellaria.cn.app.data.models.response.PlayerPromotions

class PromotionRankComparator(
        private val ranks: Map<Int?, Int>?
) : Comparator<PlayerPromotions> {
    override fun compare(
            o1: PlayerPromotions,
            o2: PlayerPromotions
    ): Int {
        // Both a null map and an id missing from it give a null rank, which compareValues has to
        // order.
        val aRank = ranks?.get(o1.promotionId)
        val bRank = ranks?.get(o2.promotionId)
        return compareValues(aRank, bRank)
    }
}
