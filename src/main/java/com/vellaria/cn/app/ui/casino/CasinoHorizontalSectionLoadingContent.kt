/*
 * Fills a lazy grid with ten identical loading items per section. A sectionCount of 3 adds 30
 * items, and zero or less adds none.
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.foundation.lazy.grid.LazyGridScope

class CasinoHorizontalSectionLoadingContent(
    private val sectionCount: Int
) : (LazyGridScope) -> Unit {

    override fun invoke(scope: LazyGridScope) {
        repeat(sectionCount * 10) {
            scope.item(content = ComposableSingletonsCasinoScreen.`lambda-3`)
        }
    }
}
