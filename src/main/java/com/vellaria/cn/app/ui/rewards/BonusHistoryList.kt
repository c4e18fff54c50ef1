/*
 * Fills a lazy column with one BonusHistoryItem row for each entry of a loaded bonus list.
 */
package com.vellaria.cn.app.ui.rewards

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import com.vellaria.cn.app.data.models.response.BonusHistory
import app.analytics2.UiState

class BonusHistoryList(
    private val state: UiState<List<BonusHistory>>,
    private val context: Context,
) : Function1<LazyListScope, Unit> {

    override fun invoke(lazyColumn: LazyListScope) {
        // Callers must invoke this only when the state is UiState.Success; any other state makes
        // this cast throw.
        val list = (state as UiState.Success).data
        // With a null key, rows are keyed by position.
        lazyColumn.items(
            count = list.size,
            key = null,
            contentType = BonusItemContentTypeLookup(BonusItemContentType, list),
            itemContent = { index -> BonusHistoryItem(list, context)(this, index) },
        )
    }
}
