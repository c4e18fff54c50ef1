/*
 * Fills a lazy row with loading placeholders. Each call appends the fixed count again, so calling
 * it twice on one row gives eight items.
 */
package com.vellaria.cn.app.ui.kenolotto

import androidx.compose.foundation.lazy.LazyListScope

internal class KenoLottoLoadingRow : (LazyListScope) -> Unit {

    override fun invoke(lazyRow: LazyListScope) {
        // Four placeholder items while the games are loading.
        for (i in 0 until 4) {
            lazyRow.item {
                KenoLottoLoadingItem()
            }
        }
    }

    companion object {
        @JvmField
        val INSTANCE = KenoLottoLoadingRow()
    }
}
