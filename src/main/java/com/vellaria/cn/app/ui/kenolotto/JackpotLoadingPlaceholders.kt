/*
 * Fills a lazy grid with six identical placeholder items that all share one composable content
 * instance.
 */
package com.vellaria.cn.app.ui.kenolotto

import androidx.compose.foundation.lazy.grid.LazyGridScope

internal object JackpotLoadingPlaceholders : (LazyGridScope) -> Unit {
    override fun invoke(
        lazyVerticalGrid: LazyGridScope,
    ) {
        repeat(6) {
            lazyVerticalGrid.item(content = ComposableSingletons.KenoLottoScreenKt.gridBoxItem80)
        }
    }
}
