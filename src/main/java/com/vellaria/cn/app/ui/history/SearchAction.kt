/*
 * Starts a fresh history search: it resets paging and the shown list, clears the view model's
 * state, then requests the total number of history items for the chosen dates.
 */
package com.vellaria.cn.app.ui.history

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.data.models.response.GameHistoryItem

internal class SearchAction(
    private val page: MutableIntState,
    private val history: MutableState<List<GameHistoryItem>>,
    private val viewModel: BettingHistoryViewModel,
    private val dateFrom: MutableState<String>,
    private val dateTo: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // Page 1 and an empty list are set before the new query so rows from an earlier range are
        // not mixed in; LoadMoreHistoryAction continues counting from this page.
        page.intValue = 1
        history.value = listOf()
        viewModel.resetState()
        viewModel.getTotalNumberOfGameHistory(
            fromDate = dateFrom.value,
            toDate = dateTo.value,
        )
    }
}
