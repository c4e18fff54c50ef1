/*
 * Loads three independent parts of a jackpot screen: the jackpot page, a casino game section and a
 * winners list. Each part has its own LiveData of UiState. Each loader sets Loading(true)
 * synchronously and then runs its requests in a viewModelScope coroutine, which writes results on
 * the main thread. The casino section takes the casino category's games from the lobby repository,
 * drops excluded products, copies jackpot figures in, and keeps at most eight most-played games.
 * The winners loader must first fetch the contributing-games jackpot id before it can query the
 * second repository.
 */
package com.vellaria.cn.app.ui.jackpot.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vellaria.cn.app.base.BaseViewModel
import com.vellaria.cn.app.data.models.response.Game
import com.vellaria.cn.app.data.models.response.JackpotPage
import com.vellaria.cn.app.data.models.response.JackpotWinners
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import network.ApiResult
import app.repository.ApiRepository
import app.repository.MSiteRepository
import app.analytics2.UiState

class InhouseProgressiveJackpotViewModel(
    apiRepository: ApiRepository,
    private val mSiteApiRepository: MSiteRepository
) : BaseViewModel(apiRepository) {

    /**
     * Backing state stays mutable here and is exposed read-only through the getter functions, so
     * only this class changes it.
     */
    private val jackpotPageLiveData = MutableLiveData<UiState<JackpotPage>>()
    private val casinoGamesLiveData = MutableLiveData<UiState<List<Game>>>()
    private val jackpotWinnersLiveData = MutableLiveData<UiState<JackpotWinners>>()

    fun getJackpotPageData(): LiveData<UiState<JackpotPage>> = jackpotPageLiveData

    fun getJackpotPage() {
        // This is set before the coroutine starts, so observers see the loading state even before
        // any request runs.
        jackpotPageLiveData.value = UiState.Loading(isLoading = true)
        viewModelScope.launch {
            when (val result = apiRepository.getJackpotPage()) {
                is ApiResult.Success -> {
                    // Observers receive Loading(false) first and then the final Success or Error
                    // state.
                    jackpotPageLiveData.value = UiState.Loading(isLoading = false)
                    jackpotPageLiveData.value = UiState.Success(result.data)
                }
                else -> {
                    jackpotPageLiveData.value = UiState.Loading(isLoading = false)
                    jackpotPageLiveData.value = UiState.Error()
                }
            }
        }
    }

    fun getCasinoGames(): LiveData<UiState<List<Game>>> = casinoGamesLiveData

    fun getJackpotPageCasinoSection() {
        // Games of these products are left out of the casino section for the current currency
        val excludedNames = productLists?.get(currency)?.casino
        casinoGamesLiveData.value = UiState.Loading(isLoading = true)
        viewModelScope.launch {
            val casinoResponse = apiRepository.getCasinoResponse()
            // Loading is cleared once the casino response arrives, so every later branch only has
            // to post Success or Error.
            casinoGamesLiveData.value = UiState.Loading(isLoading = false)
            when (casinoResponse) {
                is ApiResult.Success -> {
                    var casinoGames = playerLobbyRepository.getGamesByCategory(casinoResponse.data.category)
                    // A null exclusion list keeps every game. For example, with exclusions ["X"],
                    // a game whose productName is "X" is dropped.
                    casinoGames = casinoGames.filter { game ->
                        !(excludedNames?.contains(game.productName) ?: false)
                    }
                    
                    // Copy the jackpot figures of these games from the full game list
                    val allGamesFull = playerLobbyRepository.getAllGames()
                    casinoGames.forEach { game ->
                        val fullGame = allGamesFull.find { it.id == game.id }
                        // If the full list has no game with the same id, both jackpot fields are
                        // set to null.
                        game.increasePerSecond = fullGame?.increasePerSecond
                        game.highestProgressiveJackpotValue = fullGame?.highestProgressiveJackpotValue
                    }
                    
                    // When filtering leaves nothing, Error is posted and the contributing-games
                    // request is skipped.
                    if (casinoGames.isEmpty()) {
                        casinoGamesLiveData.value = UiState.Error()
                        return@launch
                    }

                    // Only the most played games are shown
                    val deferredMostPlayedGamesCms = async { apiRepository.getContributingGames() }

                    // The deferred is awaited right away, so this request finishes before the
                    // filtering below begins.
                    val contributionResponse = deferredMostPlayedGamesCms.await()
                    if (contributionResponse is ApiResult.Success && !contributionResponse.data.mostPlayedGames.isNullOrEmpty()) {
                        val mostPlayedGameNames = contributionResponse.data.mostPlayedGames
                        // Matching uses externalId and keeps the casino list's order, not the
                        // most-played order. With twelve matches, only the first eight in casino
                        // order remain. With no matches, Success carries an empty list.
                        val finalGames = casinoGames.filter { game -> 
                            mostPlayedGameNames?.contains(game.externalId) == true
                        }.take(8)

                        casinoGamesLiveData.value = UiState.Success(finalGames)
                    } else {
                        // A failed response, or one whose most-played list is missing or empty,
                        // ends as Error.
                        casinoGamesLiveData.value = UiState.Error()
                    }
                }
                else -> {
                    casinoGamesLiveData.value = UiState.Error()
                }
            }
        }
    }
    fun getJackpotWinnersData(): LiveData<UiState<JackpotWinners>> = jackpotWinnersLiveData

    /**
     * The query and filter are passed to the winners request unchanged, so the empty-string
     * defaults reach it as they are.
     */
    fun getJackpotWinners(query: String = "", filter: String = "") {
        jackpotWinnersLiveData.value = UiState.Loading(isLoading = true)
        viewModelScope.launch {
            // Get the contributing games jackpot id
            val deferredMostPlayedGamesCms = async { apiRepository.getContributingGames() }

            val contributionResponse = deferredMostPlayedGamesCms.await()
            if (contributionResponse is ApiResult.Success && contributionResponse.data.contributingGamesJackpotId != null) {
                val contributingGamesJackpotId = contributionResponse.data.contributingGamesJackpotId ?: return@launch
                // The jackpot id is converted to a string for the winners request.
                val winnersResponse = mSiteApiRepository.fetchJackpotWinners(contributingGamesJackpotId.toString(), query, filter)
                if (winnersResponse is ApiResult.Success) {
                    jackpotWinnersLiveData.value = UiState.Loading(isLoading = false)
                    jackpotWinnersLiveData.value = UiState.Success(winnersResponse.data)
                } else {
                    jackpotWinnersLiveData.value = UiState.Loading(isLoading = false)
                    jackpotWinnersLiveData.value = UiState.Error()
                }
            } else {
                // This branch posts Error without a Loading(false) before it, unlike the
                // winners-response branches above.
                jackpotWinnersLiveData.value = UiState.Error()
            }
        }
    }
}
