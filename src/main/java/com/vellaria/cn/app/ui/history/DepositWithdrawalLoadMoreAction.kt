/*
 * Requests the next page of deposit and withdrawal history. It uses the dates held at call time
 * and the type and status fixed when the action was built.
 */
package com.vellaria.cn.app.ui.history

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.data.models.TransactionStatus
import com.vellaria.cn.app.data.models.TransactionType

internal class DepositWithdrawalLoadMoreAction(
    private val page: MutableIntState,
    private val viewModel: DepositWithdrawalHistoryViewModel,
    private val fromDate: MutableState<String>,
    private val toDate: MutableState<String>,
    private val type: TransactionType,
    private val status: TransactionStatus,
) : () -> Unit {
    override fun invoke() {
        // The page is incremented before the request, so a counter at 1 asks for page 2.
        page.intValue++
        viewModel.getMoreTransactions(
            fromDate = fromDate.value,
            toDate = toDate.value,
            transactionType = type.value,
            status = status.value,
            page = page.intValue
        )
    }
}
