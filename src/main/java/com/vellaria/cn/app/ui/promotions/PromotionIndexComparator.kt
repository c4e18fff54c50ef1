/*
 * Orders promotions by the value each promotion id maps to in the given map, lowest first.
 */
package com.vellaria.cn.app.ui.promotions

import com.vellaria.cn.app.data.models.response.PlayerPromotions

class PromotionIndexComparator(private val indexes: Map<Int?, Int>): Comparator<PlayerPromotions>{

    override fun compare(o1: PlayerPromotions,
                         o2: PlayerPromotions): Int {

        // Ids missing from the map yield null, which compareValues places before any number.
        return compareValues(indexes[o1.promotionId],
                             indexes[o2.promotionId])
    }

}
