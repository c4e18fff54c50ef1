/*
 * Turns a list of games into an indexed lazy grid item body that draws one ESportsGameItem for
 * each index.
 */
package com.vellaria.cn.app.ui.esports

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.vellaria.cn.app.data.models.response.ESportsGame

class ESportsGameSectionItemContent(
    private val games: List<ESportsGame>,
    private val onSheetContent: (@Composable () -> Unit) -> Unit,
    private val onClick: () -> Unit
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // The index is used directly, so it must lie within the bounds of games or get throws; the
        // grid scope is not used.
        val game = games[index]
        ESportsGameItem(
            eSportsGameItem = game,
            onNavigateToBottomSheet = onSheetContent,
            onDismissBottomSheet = onClick
        )
    }
}
