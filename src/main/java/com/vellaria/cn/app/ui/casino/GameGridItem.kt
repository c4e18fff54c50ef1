/*
 * Grid cell that takes the game at the cell's index and renders it as a CasinoGameItem, labeling
 * the page "home" or "casino" and passing the category as the provider.
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.vellaria.cn.app.data.models.response.Game

/** Ячейка сетки с игрой для itemsIndexed. */
private class GameGridItem(
    private val games: List<Game>,
    private val isHome: Boolean,
    private val category: String,
    private val onGameClick: (@Composable () -> Unit) -> Unit,
    private val onGameAction: () -> Unit,
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyGridItemScope,
        itemIndex: Int,
    ) {
        // An index outside games throws IndexOutOfBoundsException, so the grid's item count must
        // match games.size.
        val game = games[itemIndex]
        val secondaryLineText = if (isHome) "home" else "casino"

        CasinoGameItem(
            game = game,
            page = secondaryLineText,
            provider = category,
            position = itemIndex,
            onNavigateToBottomSheet = onGameClick,
            onDismissBottomSheet = onGameAction,
        )
    }
}
