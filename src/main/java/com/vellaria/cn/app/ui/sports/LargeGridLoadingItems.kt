/*
 * Adds four placeholder items to a LazyGridScope, each a GamesGridLoadingCard sized with
 * figmaDpToPx using height 80.
 */
package com.vellaria.cn.app.ui.sports

import androidx.compose.foundation.lazy.grid.LazyGridScope

internal object LargeGridLoadingItems : Function1<LazyGridScope, Unit> {
    override fun invoke(scope: LazyGridScope) {
        repeat(times = 4) {
            scope.item {
                GamesGridLoadingCard(figmaDpToPx(height = 80))
            }
        }
    }
}
