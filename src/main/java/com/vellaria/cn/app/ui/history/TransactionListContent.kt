/*
 * Fills a lazy list with betting history rows, turning each GameHistoryItem into a
 * BettingHistoryTransactionItemView from its stop time, name, id, stake and won amount.
 */
package com.vellaria.cn.app.ui.history

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.data.models.response.GameHistoryItem

internal class TransactionListContent(
    private val transactions: MutableState<List<GameHistoryItem>>,
) : (
    @JvmSuppressWildcards
    LazyListScope,
) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The list is read once per invocation, so every row indexes the same list; an empty list
        // adds no rows.
        val list = transactions.value
        scope.items(list.size) { index ->
            val item = list[index]
            BettingHistoryTransactionItemView(
                dateTime = item.stop,
                title = item.name,
                betId = item.id,
                stake = item.stake,
                payout = item.won,
            )
        }
    }
}
