/*
 * Adds one grid item per game to a LazyGridScope, and all of them share the null content type from
 * CasinoGridContentType. Each item builds a fresh CasinoGridItemContent and calls it with the item
 * scope and index. For three games, indexes 0, 1 and 2 map to games[0], games[1] and games[2].
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import com.vellaria.cn.app.data.models.response.Game

class CasinoGridSectionContent(
    private val games: List<Game>,
    private val searchQuery: String,
    private val onGameClick: (@Composable () -> Unit) -> Unit,
    private val onDetailsClick: () -> Unit
) : (LazyGridScope) -> Unit {

    override fun invoke(scope: LazyGridScope) {
        scope.items(
            count = games.size,
            contentType = CasinoGridContentType(games),
            itemContent = { CasinoGridItemContent(
                games = games,
                searchQuery = searchQuery,
                onGameClick = onGameClick,
                onDetailsClick = onDetailsClick
            )(this, it) }
        )
    }
}
