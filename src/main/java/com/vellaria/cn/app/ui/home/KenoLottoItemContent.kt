/*
 * Draws one Keno and Lotto entry in a lazy list by converting the game at index to the local
 * lottery model and passing it to TCGItem with the home page tag.
 */
package com.vellaria.cn.app.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.vellaria.cn.app.data.models.response.KenoLottoGame
import com.vellaria.cn.app.data.models.response.TCGLocalLotteryGame
import com.vellaria.cn.app.ui.kenolotto.TCGItem

@Composable
internal fun LazyItemScope.kenoLottoItemContent(
    list: List<KenoLottoGame>,
    sectionTitle: String,
    onClick: (@Composable () -> Unit) -> Unit,
    onMore: () -> Unit,
    index: Int
) {
    val convertedItem = list[index].toTCGLocalLotteryGame()
    // The callbacks change names here: onClick becomes onSheetContent and onMore becomes onClick.
    TCGItem(
        title = sectionTitle,
        game = convertedItem,
        type = "home",
        index = index,
        onSheetContent = onClick,
        onClick = onMore
    )
}
