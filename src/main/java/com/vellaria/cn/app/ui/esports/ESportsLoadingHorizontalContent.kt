/*
 * Adds six product placeholder items to the given grid scope, each
 * ESportsProductItemPlaceholderHeight dp tall.
 */
package com.vellaria.cn.app.ui.esports

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.grid.LazyGridScope

object ESportsLoadingHorizontalContent : (LazyGridScope) -> Unit {
    override fun invoke(lazyHorizontalGrid: LazyGridScope) {
        repeat(6) {
            // Each repeat adds its own grid item, so six cells are drawn.
            lazyHorizontalGrid.item {
                ESportsProductItemPlaceholder(
                    ESportsProductItemPlaceholderHeight.dp
                )
            }
        }
    }
}
