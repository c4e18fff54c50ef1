/*
 * Moves the list so that the selected bonus comes into view. When the item is already laid out,
 * the list animates by the item's offset from center; otherwise it animates to the item's index.
 * This is a suspend function, so it runs inside a coroutine and returns once the animation ends.
 */
package com.vellaria.cn.app

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.data.models.response.Bonus

// Centers the selected bonus when it is visible, otherwise scrolls to it.
suspend fun scrollToSelectedBonus(
    bonuses: List<Bonus>,
    listState: LazyListState,
    selectedBonus: MutableState<Bonus>,
) {
    fun visibleItemsInfo() = listState.layoutInfo.visibleItemsInfo

    fun viewportCenter(): Int {
        // The center is half of viewportEndOffset, so an end offset of 600 gives 300.
        return listState.layoutInfo.viewportEndOffset / 2
    }

    fun distanceFromCenter(item: LazyListItemInfo): Float {
        // The distance is signed. With offset 400, size 200 and center 300, the result is 200, and
        // scrolling forward by 200 brings the item's center to the viewport center.
        return (item.offset + (item.size / 2) - viewportCenter()).toFloat()
    }

    val selectedBonusValue = getSelectedBonusValue(selectedBonus)
    val selectedBonusIndex = bonuses.indexOf(selectedBonusValue)

    val targetItem = visibleItemsInfo().firstOrNull { it.index == selectedBonusIndex }
    if (targetItem != null) {
        val distanceFromCenter = distanceFromCenter(targetItem)
        listState.animateScrollBy(distanceFromCenter)

    } else {
        // When the item is not visible, the list scrolls so the item sits at the start of the
        // viewport rather than at its center.
        listState.animateScrollToItem(selectedBonusIndex)
    }

}
