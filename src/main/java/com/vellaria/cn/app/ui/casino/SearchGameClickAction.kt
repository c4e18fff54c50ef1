package com.vellaria.cn.app.ui.casino

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.vellaria.cn.app.data.models.response.Game

/**
 * Handles the click action logic for search game items: hides the keyboard,
 * records the search and shows the game's details.
 */
internal class SearchGameClickAction(
    private val controller: SoftwareKeyboardController?,
    private val model: CasinoSearchGameViewModel,
    private val game: Game,
    private val content: (@Composable () -> Unit) -> Unit
) : () -> Unit {

    /**
     * The keyboard is hidden first (skipped when controller is null). The game is then stored as a
     * recent search before its details go to content.
     */
    override fun invoke() {
        controller?.hide()
        model.insertRecentSearch(game)
        content { SearchGameDetailsContent(game)() }
    }
}
