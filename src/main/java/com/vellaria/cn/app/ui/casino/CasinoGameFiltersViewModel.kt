/*
 * Loads casino categories and game providers into observable UI states and counts games that match
 * a filter map. Each load posts Loading(true), fetches inside viewModelScope, then posts
 * Loading(false) before Success or Error, so observers get three emissions per call. Providers and
 * counted games named in the casino product list for the current currency are left out, and
 * clearResults sets all three streams back to null.
 */
package com.vellaria.cn.app.ui.casino

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import network.ApiResult
import app.analytics2.UiState
import app.repository.ApiRepository
import com.vellaria.cn.app.base.BaseViewModel
import com.vellaria.cn.app.data.models.response.CasinoCategory
import com.vellaria.cn.app.data.models.response.GameProviders
import kotlinx.coroutines.launch

class CasinoGameFiltersViewModel(apiRepository: ApiRepository) : BaseViewModel(apiRepository) {

    private val categoriesLiveData = MutableLiveData<UiState<List<CasinoCategory>>?>()
    val categories2: LiveData<UiState<List<CasinoCategory>>?> get() = categoriesLiveData

    fun loadCategories() {
        categoriesLiveData.value = UiState.Loading(true)
        viewModelScope.launch {
            val result = apiRepository.getCasinoCategories()
            categoriesLiveData.value = UiState.Loading(false)

            // Categories whose name is null or empty are dropped, and a null category list becomes
            // a Success with an empty list rather than an Error.
            categoriesLiveData.value = if (result is ApiResult.Success) {
                UiState.Success(
                    result.data.categories?.filter { !it.name.isNullOrEmpty() } ?: emptyList()
                )
            } else UiState.Error()
        }
    }

    private val gameProvidersLiveData = MutableLiveData<UiState<GameProviders>?>()
    val gameProviders: LiveData<UiState<GameProviders>?> get() = gameProvidersLiveData

    fun loadGameProviders() {
        gameProvidersLiveData.value = UiState.Loading(true)
        viewModelScope.launch {
            val result = apiRepository.getGameProviders()

            gameProvidersLiveData.value = UiState.Loading(false)

            gameProvidersLiveData.value = if (result is ApiResult.Success) {
                val copy = result.data.copy()
                // Providers listed in the casino product list for the current currency are hidden
                val casino = productLists?.get(currency)?.casino
                val providers =
                    copy.providers?.filter { !(casino?.contains(it.name) == true) }
                // The filtered list is set only on copy, while setGameProviders below receives
                // result.data instead.
                copy.providers = providers

                setGameProviders(result.data)

                // Bonus config names are saved only for providers that survived the filter, and
                // providers with a null name are skipped.
                providers?.forEach { provider ->
                    provider.bonusConfigNames?.forEach { configName ->
                        provider.name?.let { name ->
                            playerLobbyRepository.saveConfigBonus(configName, name)
                        }
                    }
                }

                UiState.Success(copy)
            } else {
                UiState.Error()
            }
        }
    }

    private val noOfResultsLiveData = MutableLiveData<Int?>()
    val noOfResults: LiveData<Int?> get() = noOfResultsLiveData

    fun countResults(mapFilters: Map<String, List<String>>) {
        // The casino list is read before the coroutine starts, so a currency change after the call
        // does not affect this count.
        val casino = productLists?.get(currency)?.casino
        viewModelScope.launch {
            val games = playerLobbyRepository.getGamesByFilters(mapFilters)
            // Games whose product is listed in the casino product list are not counted
            val appGames = games.filter { !(casino?.contains(it.productName) == true) }
            noOfResultsLiveData.value = appGames.count()
        }
    }

    /**
     * Null, rather than an empty state, lets observers tell a reset apart from a finished load.
     */
    fun clearResults() {
        categoriesLiveData.value = null
        gameProvidersLiveData.value = null
        noOfResultsLiveData.value = null
    }
}
