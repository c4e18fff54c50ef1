/*
 * Reacts to each emitted list of visible lazy-list items by finding the item whose center lies
 * nearest the horizontal viewport center. It then stores the matching bonus through
 * BonusSelectionState. Item indexes are used directly as positions in bonuses, so the list must
 * show one bonus per item in the same order.
 */
package com.vellaria.cn.app

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.data.models.response.Bonus
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.abs

class NearestBonusCollector(
    private val listState: LazyListState,
    private val bonuses: List<Bonus>,
    private val selectedBonus: MutableState<Bonus?>,
) : FlowCollector<List<LazyListItemInfo>> {
    override suspend fun emit(value: List<LazyListItemInfo>) {
        fun viewportCenter(): Int {
            return listState.layoutInfo.viewportSize.width / 2
        }

        fun distanceFromCenter(item: LazyListItemInfo): Int {
            // For example, with offset 100, size 200 and viewport width 600, the item's center is
            // 200 and the viewport center is 300, so the distance is 100.
            return abs(item.offset + (item.size / 2) - viewportCenter())
        }

        // Visible item whose center is closest to the viewport center; the first one wins on ties.
        val nearestItem = value.fold<LazyListItemInfo, LazyListItemInfo?>(null) { nearest, item ->
            when (nearest) {
                null -> item
                else -> if (distanceFromCenter(item) < distanceFromCenter(nearest)) {
                    item
                } else {
                    nearest
                }
            }
        }

        // An empty visible list gives null here, and that null is written when the current
        // selection is non-null.
        val nearestBonus = nearestItem?.let { bonuses[it.index] }
        val currentSelectedBonus = BonusSelectionState.getBonus(selectedBonus)

        // Writing only on a difference avoids state writes, and the recompositions they trigger,
        // when the nearest bonus is unchanged.
        if (nearestBonus != currentSelectedBonus) {
            BonusSelectionState.setBonus(selectedBonus, nearestBonus)
        }
    }

}
