/*
 * Backs a casino game search screen with three observable streams: games matching a typed name,
 * recent searches and top categories. Name results and stored history are both filtered against
 * the casino product list held per currency in productLists. Saving or clearing a search is
 * followed in the same coroutine by a reload of recent searches. Top categories pass through a
 * loading state, then success or error.
 */
package com.vellaria.cn.app.ui.casino

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics2.UiState
import network.ApiResult
import app.repository.ApiRepository
import app.repository.SearchRepository
import app.store.entity.RecentSearch
import com.vellaria.cn.app.base.BaseViewModel
import com.vellaria.cn.app.data.models.response.CasinoCategory
import com.vellaria.cn.app.data.models.response.Game
import kotlinx.coroutines.launch

class CasinoSearchGameViewModel(
    apiRepository: ApiRepository,
    private val searchRepository: SearchRepository
) : BaseViewModel(apiRepository) {

    private val filteredGamesLiveData = MutableLiveData<List<Game>>()
    private val recentSearchesLiveData = MutableLiveData<List<RecentSearch>>()
    private val _topCategories = MutableLiveData<UiState<List<CasinoCategory>>>()

    fun clearRecentSearches() {
        viewModelScope.launch {
            searchRepository.clearSearchHistory()
            // Reloads after the clear call returns, so observers receive the emptied history
            // rather than a stale list.
            getRecentSearches()
        }
    }

    val filteredGames: LiveData<List<Game>> get() = filteredGamesLiveData

    fun getFilteredGamesByName(name: String) {
        viewModelScope.launch {
            val games = playerLobbyRepository.getGamesByName(name)
            // Drop games whose product is excluded for the current currency
            val gamesList = games.filter { game ->
                val productList = productLists?.get(currency)
                // When productLists is null or has no entry for the current currency, the
                // exclusion list is empty and every game is kept.
                val productCasinoList = productList?.casino ?: emptyList()
                !productCasinoList.contains(game.productName)
            }
            filteredGamesLiveData.value = gamesList
        }
    }

    val recentSearches: LiveData<List<RecentSearch>> get() = recentSearchesLiveData

    fun getRecentSearches() {
        viewModelScope.launch {
            val history = searchRepository.getSearchHistory()
            // Same exclusion rule as name search, applied to stored history by product name.
            val historyList = history.filter { game ->
                val productList = productLists?.get(currency)
                val productCasinoList = productList?.casino ?: emptyList()
                !productCasinoList.contains(game.productName)
            }
            recentSearchesLiveData.value = historyList
        }
    }

    val topCategories: LiveData<UiState<List<CasinoCategory>>> = _topCategories

    fun getTopCategories() {
        _topCategories.value = UiState.Loading(true)
        viewModelScope.launch {
            val result = apiRepository.getCasinoCategories()
            // Loading(false) is posted before the result, so observers see three values:
            // Loading(true), Loading(false), then Success or Error.
            _topCategories.value = UiState.Loading(false)
            _topCategories.value = when (result) {
                is ApiResult.Success -> {
                    val categories = result.data.categories?.filter {
                        // A category qualifies only if flagged as top and has a non-empty name and
                        // displayName; of three categories where one is not top and one lacks a
                        // displayName, one remains.
                        it.showAsTopCategory == true && !it.name.isNullOrEmpty() && !it.displayName.isNullOrEmpty()
                    }
                    val finalCategories = categories ?: emptyList()
                    // A null category list and a list with no qualifying entries both end as
                    // Error.
                    if (finalCategories.isNotEmpty()) {
                        UiState.Success(
                            finalCategories
                        )
                    } else {
                        UiState.Error()
                    }
                }

                else -> UiState.Error()
            }
        }
    }

    fun insertRecentSearch(game: Game) {
        viewModelScope.launch {
            // Nullable restriction flags are stored as 1 only when true; null or false becomes 0.
            val search = RecentSearch(
                null,
                game.externalId,
                game.name,
                game.productName,
                if (game.isDemoPlayRestricted == true) 1 else 0,
                if (game.isRealPlayRestricted == true) 1 else 0
            )
            searchRepository.saveSearch(search)
            getRecentSearches()
        }
    }

}
