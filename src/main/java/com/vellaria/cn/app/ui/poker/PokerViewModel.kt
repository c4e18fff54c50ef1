/*
 * Loads the poker page from the repository and turns its sections into a list of view-type models
 * that the screen observes through a LiveData. getPokerPageContent runs in viewModelScope and
 * first posts a loading state. It then maps each section by its viewType string into one of four
 * section models, keeping the server's order. The loading flag is always cleared before the final
 * Success or Error is posted, so observers see Loading(true), Loading(false) and then the outcome.
 */
package com.vellaria.cn.app.ui.poker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics2.UiState
import network.ApiResult
import app.repository.ApiRepository
import com.vellaria.cn.app.base.GameLauncherViewModel
import com.vellaria.cn.app.data.models.response.GamesViewType
import com.vellaria.cn.app.data.models.response.PokerGamesSection
import com.vellaria.cn.app.data.models.response.PokerRecentlyPlayedGamesSection
import com.vellaria.cn.app.data.models.response.TopPokerGamesViewType
import com.vellaria.cn.app.data.models.response.ViewTypeKingmakerGames
import kotlinx.coroutines.launch

class PokerViewModel(apiRepository: ApiRepository) : GameLauncherViewModel(apiRepository) {

    /**
     * Only this class can write this state, and it holds no value until getPokerPageContent first
     * runs.
     */
    private val pageState = MutableLiveData<UiState<List<GamesViewType>>>()

    val getPageState: LiveData<UiState<List<GamesViewType>>>
        get() = pageState

    fun getPokerPageContent() {
        viewModelScope.launch {
            pageState.value = UiState.Loading(true)
            // Any result other than ApiResult.Success falls to the else branch and becomes an
            // Error with no list.
            when (val result = apiRepository.getPokerPage()) {
                is ApiResult.Success -> {
                    val listOfGames = mutableListOf<GamesViewType>()
                    // A null pokerPage leaves listOfGames empty, so the call still ends in Success
                    // with an empty list rather than Error.
                    result.data.pokerPage?.let { pokerPageList ->
                        (pokerPageList.forEach { product ->
                            product.viewType?.let {
                                // Sections with a null viewType are skipped, and unknown strings
                                // reach the empty else branch and are dropped.
                                when(it) {
                                    "kingmaker_games" ->
                                        product.products?.takeIf { productList ->
                                            productList.isNotEmpty() && productList.first().isEmpty.not()
                                        }?.let {
                                            // Each of the three product-backed sections is added
                                            // only when products is non-null and non-empty and its
                                            // first element's isEmpty is false. For example, a
                                            // list whose first item is flagged empty is dropped
                                            // even if later items are not.
                                            listOfGames += ViewTypeKingmakerGames(product.title, product.backgroundImage, product.seeAll, product.seeAllTitlePage, product.products)
                                        }
                                    "top_games" ->
                                        product.products?.takeIf { productList ->
                                            productList.isNotEmpty() && productList.first().isEmpty.not()
                                        }?.let {
                                            listOfGames += TopPokerGamesViewType(product.title, product.products)
                                        }
                                    "poker_games_two_rows" ->
                                        product.products?.takeIf { productList ->
                                            productList.isNotEmpty() && productList.first().isEmpty.not()
                                        }?.let {
                                            listOfGames += PokerGamesSection(product.title, product.seeAll, product.seeAllTitlePage, product.products)
                                        }
                                    "recently_played_games" -> {
                                            // Unlike the other cases, this section is always added
                                            // with just its title, whatever its products hold.
                                            listOfGames += PokerRecentlyPlayedGamesSection(product.title)
                                    }
                                    else -> {
                                        // If there are view types which are not defined on the Data Layer,
                                        // Add handling here
                                    }
                                }
                            }
                        })
                    }
                    pageState.value = UiState.Loading(false)
                    pageState.value = UiState.Success(listOfGames)
                }
                else -> {
                    pageState.value = UiState.Loading(false)
                    pageState.value = UiState.Error()
                }
            }
        }
    }
}
