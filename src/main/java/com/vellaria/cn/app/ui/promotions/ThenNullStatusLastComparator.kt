/*
 * Wraps another comparator and, only on a tie, moves promotions with a null promotionStatus after
 * those with any status, since compareValues ranks false before true.
 */
package com.vellaria.cn.app.ui.promotions

import com.vellaria.cn.app.data.models.response.PlayerPromotions

class ThenNullStatusLastComparator(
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
            compareValues(a.promotionStatus == null, b.promotionStatus == null)
        }
    }
}
