package com.vellaria.cn.app.ui.casino

import androidx.compose.foundation.lazy.LazyListScope

/**
 * Adds the same item three times to the lazy list; callers reuse the shared instance below.
 */
internal class RowItemsBuilder : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Three identical items, all rendered by the shared composable
        repeat(3) {
            scope.item(content = ComposableSingletonsCasinoDetailsBottomSheet.`lambda-1`)
        }
    }

    companion object {
        val instance = RowItemsBuilder()
    }
}
