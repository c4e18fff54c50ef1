/*
 * Builds one lazy list row per transaction in a loaded state. Each row passes the transaction's
 * date, points, rate and amount, in that order, to RewardTransactionItemView.
 */
package com.vellaria.cn.app.ui.rewards

import androidx.compose.foundation.lazy.LazyListScope
import app.analytics2.UiState
import com.vellaria.cn.app.data.models.response.RedeemPointsTransaction

internal class RewardTransactionsContent(
    private val uiState: UiState<List<RedeemPointsTransaction>>
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        // The state is expected to hold the loaded transactions here
        val txns = (uiState as UiState.Success).data
        listScope.items(
            count = txns.size,
            key = null,
            contentType = { null }
        ) { index ->
            val txn = txns[index]
            RewardTransactionItemView(
                txn.date,
                txn.points,
                txn.rate,
                txn.amount,
            )
        }
    }
}
