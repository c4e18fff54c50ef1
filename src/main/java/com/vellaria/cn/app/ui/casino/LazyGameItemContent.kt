/*
 * Renders each lazy list row as a SearchGameItem for items[index], handing every row the same
 * search state and click callback.
 */
package com.vellaria.cn.app.ui.casino

import functions.LazyItemContent
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.data.models.response.Game

class LazyGameItemContent(
    private val items: List<Game>,
    private val searchState: MutableState<String>,
    private val onGameClick: (@Composable () -> Unit) -> Unit,
) : LazyItemContent {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // The lazy item scope is unused; the index alone picks the game.
        val game = items[index]
        SearchGameItem(game = game, searchedText = searchState, onNavigateToBottomSheet = onGameClick)
    }
}
