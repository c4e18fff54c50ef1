/*
 * Renders the keno lotto game at each requested lazy-list index, passing every item the same
 * section title, click and action callbacks, and view model.
 */
package com.vellaria.cn.app.ui.kenolotto

import functions.LazyItemContent
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.vellaria.cn.app.data.models.response.KenoLottoGame

internal class LottoSectionItemContent(
    private val games: List<KenoLottoGame>,
    private val title: String,
    private val onGameClick: (@Composable () -> Unit) -> Unit,
    private val onAction: () -> Unit,
    private val model: KenoLottoViewModel
): LazyItemContent {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie inside games, or the lookup throws.
        val game = games[index]
        LottoItem(title = title, game = game, onGameClick = onGameClick, onAction = onAction, model = model)
    }

}
