/*
 * Sorts promotions whose promotionStatus is 1 before all others, since swapping the arguments
 * makes true rank first; every other status ties.
 */
package com.vellaria.cn.app.ui.promotions

import com.vellaria.cn.app.data.models.response.PlayerPromotions

class ActiveFirstComparator : Comparator<PlayerPromotions> {
    override fun compare(o1: PlayerPromotions, o2: PlayerPromotions): Int
        {
            return compareValues((o2.promotionStatus != null && o2.promotionStatus == 1), (o1.promotionStatus != null && o1.promotionStatus == 1))
        }
}
