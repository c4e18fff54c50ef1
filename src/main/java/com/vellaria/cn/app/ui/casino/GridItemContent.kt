/*
 * Renders one lazy-grid cell as a CasinoGameItem for the game at the given index. It passes the
 * index as the position and forwards the bottom-sheet open and dismiss callbacks unchanged.
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

import com.vellaria.cn.app.data.models.response.Game

internal class GridItemContent(
    private val games: List<Game>,
    private val onContent: (@Composable () -> Unit) -> Unit,
    private val onBack: () -> Unit
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // The index must lie within games, or the lookup throws.
        val game = games[index]
        CasinoGameItem(
            game = game,
            position = index,
            onNavigateToBottomSheet = onContent,
            onDismissBottomSheet = onBack
        )
    }

}
