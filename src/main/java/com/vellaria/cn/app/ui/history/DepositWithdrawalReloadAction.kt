/*
 * Restarts the history listing from scratch. It resets the shared page counter, empties the
 * displayed list, clears the view model's data, then loads the first results for the current
 * filters.
 */
package com.vellaria.cn.app.ui.history

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.data.models.TransactionStatus
import com.vellaria.cn.app.data.models.TransactionType
import com.vellaria.cn.app.data.models.response.Transaction

internal class DepositWithdrawalReloadAction(
    private val page: MutableIntState,
    private val transactions: MutableState<List<Transaction>>,
    private val viewModel: DepositWithdrawalHistoryViewModel,
    private val fromDate: MutableState<String>,
    private val toDate: MutableState<String>,
    private val type: TransactionType,
    private val status: TransactionStatus,
) : () -> Unit {
    override fun invoke() {
        // The page is set to 1 so that a later load-more action, which increments first, asks for
        // page 2.
        page.intValue = 1
        transactions.value = emptyList()
        viewModel.clearData()
        viewModel.loadTransactions(
            fromDate = fromDate.value,
            toDate = toDate.value,
            transactionType = type.value,
            status = status.value
        )
    }
}
