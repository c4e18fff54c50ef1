/*
 * Lets a lazy list builder be passed as an object: invoking it with a LazyListScope adds one
 * CasinoGameItem per game. Each item gets the game's list index as its position, plus the shared
 * dismiss and bottom-sheet content callbacks.
 */
package com.vellaria.cn.app.ui.jackpot

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import com.vellaria.cn.app.data.models.response.Game
import com.vellaria.cn.app.ui.casino.CasinoGameItem

class CasinoRowContent(
    private val games: List<Game>,
    private val onGameContent: (@Composable () -> Unit) -> Unit,
    private val onClick: () -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // No item key is given, so Compose ties each item's state to its index rather than to the
        // game.
        scope.itemsIndexed(games) { index, game ->
            CasinoGameItem(
                game = game,
                position = index,
                onDismissBottomSheet = onClick,
                onNavigateToBottomSheet = onGameContent,
            )
        }
    }
}
