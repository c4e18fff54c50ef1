/*
 * Adds one grid item per game to a LazyGridScope. Inside each item it builds a new GridItemContent
 * and invokes it with the item scope and index.
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable

import com.vellaria.cn.app.data.models.response.Game

internal class GridItemsBuilder(
    private val games: List<Game>,
    private val onContent: (@Composable () -> Unit) -> Unit,
    private val onBack: () -> Unit
) : (LazyGridScope) -> Unit {
    override fun invoke(grid: LazyGridScope) {
        // Items have no keys, so they are identified by their position. Item state therefore
        // follows the index, not the game, when the list changes.
        grid.items(
            count = games.size,
            key = null,
            span = null,
            contentType = ItemsIndexedContentTypeLambda(games),
            itemContent = { GridItemContent(
                games = games,
                onContent = onContent,
                onBack = onBack
            )(this, it) }
        )
    }

}
