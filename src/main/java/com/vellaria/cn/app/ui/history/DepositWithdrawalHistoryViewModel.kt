/*
 * Loads a date-filtered transaction history and handles withdrawal cancels, publishing each
 * outcome as a UiState on LiveData that the screen observes. loadTransactions fetches a count and
 * then the first list, while getMoreTransactions writes later pages into the same stream,
 * replacing the value rather than appending to it. clearData resets both transaction streams to
 * null.
 */
package com.vellaria.cn.app.ui.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vellaria.cn.app.base.BaseViewModel
import com.vellaria.cn.app.data.models.request.TransactionRequest
import com.vellaria.cn.app.data.models.request.WithdrawCancelRequest
import com.vellaria.cn.app.data.models.response.Transaction
import com.vellaria.cn.app.data.models.response.Transactions
import com.vellaria.cn.app.data.models.response.WithdrawCancelResponse
import com.vellaria.cn.app.utils.Utils
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import network.ApiResult
import app.repository.ApiRepository
import app.analytics2.UiState

class DepositWithdrawalHistoryViewModel(apiRepository: ApiRepository) :
    BaseViewModel(apiRepository) {

    /**
     * Holds the size of the list returned by the count request, not a total reported by the
     * server.
     */
    private val totalNoOfTransactions =
        MutableLiveData<UiState<Int>>()
    private val transactions = MutableLiveData<UiState<List<Transaction>>>()

    private val withdrawCancelResult = MutableLiveData<UiState<WithdrawCancelResponse>>()

    /**
     * Read-only view of the list, which getMoreTransactions and loadTransactions both write to
     * through the one backing field.
     */
    val transactions2: LiveData<UiState<List<Transaction>>>
        get() = transactions

    fun getTotalNoOfTransactions(): LiveData<UiState<Int>> {
        return totalNoOfTransactions
    }

    fun getMoreTransactions(
        fromDate: String, toDate: String, transactionType: String, status: String, page: Int
    ) {
        // Loading is set before the coroutine starts, so observers see it at once, before the
        // request is sent.
        transactions.value = UiState.Loading(true)
        viewModelScope.launch {
            // Both date bounds carry the same offset, so fromDate starts at midnight and toDate
            // ends at 23:59:59, covering whole days.
            val offset = Utils.utcOffset()
            // The eighth argument grows with page: page 3 gives 30, while loadTransactions sends
            // 10 for the first list.
            val transactionRequest = TransactionRequest(
                "$fromDate 00:00:00$offset",
                "$toDate 23:59:59$offset",
                transactionType,
                status,
                null,
                null,
                "BY_DATE_DESC",
                page * 10,
                1
            )
            transactions.value = when (val response = apiRepository.getTransactions(transactionRequest)) {
                is ApiResult.Success -> {
                    // An empty page becomes an Error with no code rather than an empty Success, so
                    // "no more rows" looks like a failed call.
                    if (response.data.transactions.isNotEmpty())
                        UiState.Success(response.data.transactions)
                    else
                        UiState.Error()
                }
                else -> {
                    UiState.Error()
                }
            }
        }
    }

    /**
     * Runs the same query with 1001 where the page value goes, and publishes only the number of
     * rows returned.
     */
    private suspend fun fetchTotalNoOfTransactions(
        fromDate: String, toDate: String, transactionType: String, transactionStatus: String, utcOffset: String
    ) {
        val transactionRequest = TransactionRequest(
            "$fromDate 00:00:00$utcOffset",
            "$toDate 23:59:59$utcOffset",
            transactionType,
            transactionStatus,
            null,
            null,
            "BY_DATE_DESC",
            1001,
            1
        )

        totalNoOfTransactions.value = when (val response = apiRepository.getTransactions(transactionRequest)) {
            is ApiResult.Success -> UiState.Success(response.data.transactions.size)
            else -> {
                UiState.Error()
            }
        }
    }

    fun loadTransactions(
        fromDate: String, toDate: String, transactionType: String, status: String
    ) {
        transactions.value = UiState.Loading(true)
        viewModelScope.launch {

            val offset = Utils.utcOffset()
            // The count is awaited before the list request starts, so the two calls run one after
            // the other and the total is published first.
            val fetchTotalNoOfTransactionsAsync = async {
                fetchTotalNoOfTransactions(fromDate, toDate, transactionType, status, offset)
            }

            fetchTotalNoOfTransactionsAsync.await()

            transactions.value = when (
                val response = apiRepository.getTransactions(
                    TransactionRequest(
                        "$fromDate 00:00:00$offset",
                        "$toDate 23:59:59$offset",
                        transactionType,
                        status,
                        null,
                        null,
                        "BY_DATE_DESC",
                        10,
                        1
                    )
                )
            ) {
                is ApiResult.Success -> {
                    if (response.data.transactions.isNotEmpty())
                        UiState.Success(response.data.transactions)
                    else
                        UiState.Error()
                }
                else -> {
                    UiState.Error()
                }
            }
        }
    }

    fun getWithdrawCancelResult(): LiveData<UiState<WithdrawCancelResponse>> {
        return withdrawCancelResult
    }

    /**
     * Observers then receive null and must handle it as well as the UiState cases;
     * withdrawCancelResult keeps its last value.
     */
    fun clearData() {
        totalNoOfTransactions.value = null
        transactions.value = null
    }

    fun withdrawCancel(id: String?) {
        withdrawCancelResult.value = UiState.Loading(true)
        viewModelScope.launch {
            withdrawCancelResult.value = when (val response =
                apiRepository.cancelWithdrawal(WithdrawCancelRequest(id))) {
                is ApiResult.Success -> {
                    UiState.Success(response.data)
                }
                is ApiResult.Failure -> {
                    // Only a Failure carries the server's error code; any other non-Success result
                    // gives an Error without one.
                    UiState.Error(errorCode = response.data?.code)
                }
                else -> {
                    UiState.Error()
                }
            }
        }
    }
}
