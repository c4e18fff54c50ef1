package com.vellaria.cn.app.ui.kenolotto

import functions.LazyItemContent
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.vellaria.cn.app.data.models.response.KenoLottoGame

/**
 * Draws one KenoLottoItem per index. Every item shares the same title, callbacks and model, and
 * only the game changes.
 */
class KenoLottoSectionItemContent(
    private val games: List<KenoLottoGame>,
    private val title: String,
    private val onSelect: (Any?) -> Unit,
    private val onAction: () -> Unit,
    private val model: KenoLottoViewModel
) : LazyItemContent {
    /**
     * Throws IndexOutOfBoundsException if index falls outside games.
     */
    @Composable
    override operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) = KenoLottoItem(
        title = title,
        game = games[index],
        onSelect = onSelect,
        onAction = onAction,
        model = model
    )
}
