/*
 * Pagination callback that asks BettingHistoryViewModel for the next page of game history within
 * the current date range.
 */
package com.vellaria.cn.app.ui.history

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class LoadMoreHistoryAction(
    private val page: MutableIntState,
    private val viewModel: BettingHistoryViewModel,
    private val dateFrom: MutableState<String>,
    private val dateTo: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // The counter is bumped before the request, so the view model gets the new number; after
        // SearchAction resets it to 1, the first call asks for page 2.
        page.intValue++
        viewModel.getMoreGameHistory(
            fromDate = dateFrom.value,
            toDate = dateTo.value,
            pageCount = page.intValue
        )
    }
}
