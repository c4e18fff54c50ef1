/*
 * Adapts a list of jackpot games to lazy grid cells: each index draws one game, with the shared
 * header, callbacks and view model.
 */
package com.vellaria.cn.app.ui.kenolotto

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.vellaria.cn.app.data.models.response.JackpotGames
import lazygrid.LazyItemContent

class JackpotSectionGridItem(
    @JvmField val games: List<JackpotGames>,
    @JvmField val header: String,
    @JvmField val onClick: (@Composable () -> Unit) -> Unit,
    @JvmField val onRetry: () -> Unit,
    @JvmField val viewModel: KenoLottoViewModel
) : LazyItemContent {

    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // The index must fall within games, or the list lookup throws.
        JackpotItem(header, games[index], onClick, onRetry, viewModel)
    }
}
