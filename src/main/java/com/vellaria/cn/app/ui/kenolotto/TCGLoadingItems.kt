/*
 * Fills a LazyRow with seven identical placeholder items while content loads.
 */
package com.vellaria.cn.app.ui.kenolotto

import androidx.compose.foundation.lazy.LazyListScope

/** 加载中的 LazyRow 占位项（共 7 个）。 */
internal object TCGLoadingItems : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        // The same item content lambda is reused for all seven entries.
        ComposableSingletons.KenoLottoScreenKt.boxItem80.let { itemContent ->
            repeat(7) { lazyRow.item(content = itemContent) }
        }
    }
}
