/*
 * Adds four game placeholder items to the given grid scope, each with a height of
 * ESportsGameItemPlaceHolderHeight converted to dp.
 */
package com.vellaria.cn.app.ui.esports

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.grid.LazyGridScope

object ESportsLoadingVerticalContent : (LazyGridScope) -> Unit {
    override fun invoke(lazyVerticalGrid: LazyGridScope) {
        repeat(4) {
            lazyVerticalGrid.item {
                ESportsGameItemPlaceholder(
                    height = ESportsGameItemPlaceHolderHeight.dp
                )
            }
        }
    }
}
