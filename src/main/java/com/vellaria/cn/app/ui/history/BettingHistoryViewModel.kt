/*
 * Fetches finished game-history tickets for a date range from the repository and publishes the
 * results as UiState LiveData. Every request asks for page 1 and pads the dates to the start and
 * end of the day; only the page size changes between calls. getTotalNumberOfGameHistory runs a
 * count request and a first-page request together and publishes both. getMoreGameHistory reloads
 * the list with a larger page, and resetState clears both values.
 */
package com.vellaria.cn.app.ui.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vellaria.cn.app.base.BaseViewModel
import com.vellaria.cn.app.data.models.request.GameHistoryRequest
import com.vellaria.cn.app.data.models.response.GameHistoryItem
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import network.ApiResult
import app.repository.ApiRepository
import app.analytics2.UiState

class BettingHistoryViewModel(
    apiRepository: ApiRepository
) : BaseViewModel(apiRepository) {
    /**
     * Written only by getTotalNumberOfGameHistory and resetState.
     */
    private val totalCount = MutableLiveData<UiState<Int>>()
    private val gameHistoryList = MutableLiveData<UiState<List<GameHistoryItem>>>()

    /**
     * Gives the first 10 items, or null when the request does not succeed.
     */
    suspend fun getGameHistory(fromDate: String, toDate: String): List<GameHistoryItem>? {
        var list: List<GameHistoryItem>? = null
        val response = apiRepository.getGameHistory(
            GameHistoryRequest(
                endDate = "$toDate 23:59:59",
                pageSize = 10,
                pageIndex = 1,
                startDate = "$fromDate 00:00:00",
                ticketStatus = "Finished",
                productType = null
            )
        )
        if (response is ApiResult.Success) {
            list = response.data.gameHistoryList
        }
        return list
    }


    /**
     * Loads more by growing the page rather than advancing it: pageCount 3 asks for pageSize 30 at
     * page 1, so the published list replaces the old one instead of appending to it.
     */
    fun getMoreGameHistory(fromDate: String, toDate: String, pageCount: Int) {
        gameHistoryList.value = UiState.Loading(true)

        viewModelScope.launch {
            val response = apiRepository.getGameHistory(
                GameHistoryRequest(
                    endDate = "$toDate 23:59:59",
                    pageSize = pageCount * 10,
                    pageIndex = 1,
                    startDate = "$fromDate 00:00:00",
                    ticketStatus = "Finished",
                    productType = null
                )
            )

            val resultList = when (response) {
                is ApiResult.Success -> response.data.gameHistoryList
                else -> null
            }

            val historyState = when {
                // An empty list is reported as Error, the same as a failed request.
                !resultList.isNullOrEmpty() -> UiState.Success(resultList)
                else -> UiState.Error()
            }

            gameHistoryList.value = historyState
        }
    }


    fun getGameHistoryLiveData(): LiveData<UiState<List<GameHistoryItem>>> {
        return gameHistoryList
    }

    /**
     * The count is the size of the list returned for a page of 1001, not a separate total from the
     * server. It is null when the request fails or the list is null.
     */
    suspend fun getTotalNoOfGameHistory(fromDate: String, toDate: String): Int? {
        var total: Int? = null
        val response = apiRepository.getGameHistory(
            GameHistoryRequest(
                endDate = "$toDate 23:59:59",
                pageSize = 1001,
                pageIndex = 1,
                startDate = "$fromDate 00:00:00",
                ticketStatus = "Finished",
                productType = null
            )
        )

        if (response is ApiResult.Success) {
            total = response.data.gameHistoryList?.size
        }
        return total
    }


    /**
     * Loads the total number of game history entries and the first page of game history
     * between fromDate and toDate, and publishes both results.
     * @param fromDate start of the requested date range.
     * @param toDate end of the requested date range.
     */
    fun getTotalNumberOfGameHistory(fromDate: String, toDate: String) {
        viewModelScope.launch {
            gameHistoryList.value = UiState.Loading(true)

            // Both requests start before either is awaited, so they run concurrently within this
            // coroutine.
            val totalNoOfGameHistory = async {
                getTotalNoOfGameHistory(fromDate, toDate)
            }

            val gameHistory = async {
                getGameHistory(fromDate, toDate)
            }

            val totalNumberOfGameHistory = totalNoOfGameHistory.await()
            val uiState = when (totalNumberOfGameHistory != null) {
                // The non-null check on the line above makes the assertion hold.
                true -> UiState.Success<Int>(totalNumberOfGameHistory!!)
                else -> UiState.Error()
            }

            val historyList = gameHistory.await()
            // The count is published only after the list request has also finished, so both values
            // reach observers together.
            totalCount.value = uiState
            val historyState = when {
                !historyList.isNullOrEmpty() -> UiState.Success(historyList)
                else -> UiState.Error()
            }
            gameHistoryList.value = historyState
        }
    }

    fun getTotalCountLiveData(): LiveData<UiState<Int>> {
        return totalCount
    }

    /**
     * reset the livedata to null
     */
    fun resetState() {
        // Null is neither Loading nor a result, so observers must accept a null value.
        totalCount.value = null
        gameHistoryList.value = null
    }
}
