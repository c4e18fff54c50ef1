/*
 * Adapts CasinoGameItem to the grid's item-content shape. The index picks the game and also serves
 * as its position, the search query is passed as page, and both callbacks are forwarded unchanged.
 * The grid item scope is not used.
 */
package com.vellaria.cn.app.ui.casino

import lazygrid.LazyItemContent
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.vellaria.cn.app.data.models.response.Game

class CasinoGridItemContent(
    private val games: List<Game>,
    private val searchQuery: String,
    private val onGameClick: (@Composable () -> Unit) -> Unit,
    private val onDetailsClick: () -> Unit
) : LazyItemContent {

    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        CasinoGameItem(
            game = games[index],
            page = searchQuery,
            position = index,
            onNavigateToBottomSheet = onGameClick,
            onDismissBottomSheet = onDetailsClick
        )
    }
}
