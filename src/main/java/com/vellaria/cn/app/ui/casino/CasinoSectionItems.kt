/*
 * Adds one lazy-grid item per game of a casino section, as a function object applied to a
 * LazyGridScope. Each item's content gets the section's expanded flag, title, count and both
 * callbacks unchanged.
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import com.vellaria.cn.app.data.models.response.Game

internal class CasinoSectionItems(
    private val games: List<Game>?,
    private val expanded: Boolean,
    private val title: String,
    private val showContent: (@Composable () -> Unit) -> Unit,
    private val onClick: () -> Unit,
    private val count: Int,
) : (LazyGridScope) -> Unit {

    override fun invoke(scope: LazyGridScope) {
        // A null games list gives zero grid items rather than failing.
        val gamesList = games ?: emptyList()

        scope.items(
            count = gamesList.size,
            contentType = CasinoGridContentType(gamesList),
            itemContent = SectionItemContent(
                gamesList,
                expanded,
                title,
                showContent,
                onClick,
                count
            )
        )
    }
}
