/*
 * Fetches the games that match a filter map, sort type and typeId, drops any game whose product
 * name is in the casino list for the current currency, and copies jackpot fields onto each game
 * from the full game list. Results are posted to one LiveData, which observers read through the
 * getter. Each call starts its own coroutine in the view model scope, so overlapping calls may
 * finish in any order.
 */
package com.vellaria.cn.app.ui.casino

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vellaria.cn.app.base.BaseViewModel
import com.vellaria.cn.app.data.models.response.Game
import kotlinx.coroutines.launch
import app.repository.ApiRepository

class CasinoFilteredResultsViewModel(apiRepository: ApiRepository) : BaseViewModel(apiRepository) {
    val filteredGames = MutableLiveData<List<Game>>()

    fun getFilteredGames(mapFilters: Map<String, List<String>>, sortType: Int?, typeId: Int) {
        viewModelScope.launch {
            val games = playerLobbyRepository.getGamesByFilters(mapFilters, sortType, typeId, true)
                .filter { game ->
                    // Leave out games whose product is listed under the current product key
                    productLists?.get(currency)?.casino?.contains(game.productName) != true
                }
            // The full list is fetched again on every call and matched by game id; a game with no
            // match gets both jackpot fields set to null.
            val jackpotGames = playerLobbyRepository.getAllGames()
            // Pages after the first add to the list; the first page replaces it.
            filteredGames.value = (if (typeId > 1) filteredGames.value.orEmpty() else emptyList()) + games.map { game ->
                val jackpotGame = jackpotGames.firstOrNull { it.id == game.id }
                game.increasePerSecond = jackpotGame?.increasePerSecond
                game.highestProgressiveJackpotValue = jackpotGame?.highestProgressiveJackpotValue
                game
            }
        }
    }

    /**
     * This is the same object as filteredGames, typed as LiveData so readers get a read-only view.
     */
    val getFilteredGames: LiveData<List<Game>>
        get() = filteredGames

}
