/*
 * Wraps another comparator and, only when that comparator returns a tie, orders promotions with
 * promotionStatus 3 after the rest, because compareValues ranks false before true.
 */
package com.vellaria.cn.app.ui.promotions

import com.vellaria.cn.app.data.models.response.PlayerPromotions

class ThenCompletedFirstComparator(
        private val comparator: Comparator<PlayerPromotions>
) : Comparator<PlayerPromotions> {
    override fun compare(
            a: PlayerPromotions,
            b: PlayerPromotions
    ): Int {
        val r = comparator.compare(a, b)
        return if (r != 0) {
            r
        } else {
            compareValues(
                    (a.promotionStatus != null && a.promotionStatus == 3),
                    (b.promotionStatus != null && b.promotionStatus == 3)
            )
        }
    }
}
