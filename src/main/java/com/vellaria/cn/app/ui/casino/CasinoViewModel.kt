/*
 * Builds the casino lobby page. loadCasinoPage first refreshes progressive jackpots, then fetches
 * the section list and turns each section, chosen by its viewType string, into a ViewType2 item.
 * Game sections are filled through buildGameList and the provider section through
 * fetchGameProviders. Results go out through pageContent in order: Loading(true), then
 * Loading(false) followed by Success or Error. casinoProductNames is shared state that
 * loadCasinoPage sets before either helper reads it, so games and providers whose product name it
 * lists are left out.
 */
package com.vellaria.cn.app.ui.casino

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics2.UiState
import app.repository.ApiRepository
import com.vellaria.cn.app.base.BaseViewModel
import com.vellaria.cn.app.data.models.response.CasinoResponse
import com.vellaria.cn.app.data.models.response.Game
import com.vellaria.cn.app.data.models.response.GameProviders
import com.vellaria.cn.app.data.models.response.ViewType2
import com.vellaria.cn.app.data.models.response.ViewTypeCasinoGameProviders
import com.vellaria.cn.app.data.models.response.ViewTypeCasinoPromotions
import com.vellaria.cn.app.data.models.response.ViewTypeCasinoRecentlyPlayedGames
import com.vellaria.cn.app.data.models.response.ViewTypeCasinoSectionGrid
import com.vellaria.cn.app.data.models.response.ViewTypeCasinoSectionWithThreeRows
import com.vellaria.cn.app.data.models.response.ViewTypeCasinoSectionWithTwoRows
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import network.ApiResult

class CasinoViewModel(apiRepository: ApiRepository) : BaseViewModel(apiRepository) {

    /**
     * Product names to exclude. A null value excludes nothing, because each check compares
     * contains(...) with true.
     */
    var casinoProductNames: List<String>? = null
    val pageContent = MutableLiveData<UiState<List<ViewType2>>>()
    val pageContentLiveData : LiveData<UiState<List<ViewType2>>> get() = pageContent
    val games = MutableLiveData<List<Game>>()

    init {
        casinoProductNames = emptyList()
    }

    /**
     * Takes the section's category games from playerLobbyRepository, drops excluded products, and
     * copies jackpot fields from the getAllGames entry with the same id. Returns null when nothing
     * is left, so callers skip the section. Example: three category games, one of them excluded,
     * gives a list of two.
     */
    private fun buildGameList(data: CasinoResponse): List<Game>? {
        val games = playerLobbyRepository.getGamesByCategory(data.category)

        val casinoGames = mutableListOf<Game>()

        // Skip games whose product is in the excluded casino product names
        games.forEach {
            if (casinoProductNames?.contains(it.productName) == true) {
                // Returning from the lambda acts as a continue, so the game is left out.
                return@forEach
            } else {
                casinoGames.add(it)
            }
        }

        val gameIds = playerLobbyRepository.getAllGames()

        return casinoGames.map { game ->
            val update = gameIds.firstOrNull { it.id == game.id }
            // apply changes each Game object itself and returns it, so the mapped list holds the
            // same instances.
            game.apply {
                increasePerSecond = update?.increasePerSecond
                highestProgressiveJackpotValue = update?.highestProgressiveJackpotValue
            }
        }.takeIf { it.isNotEmpty() }
    }

    fun loadCasinoPage() {
        // Resolved before the coroutine starts. The value is null when productLists or the
        // currency has no entry, which turns exclusion off.
        casinoProductNames = productLists?.get(currency)?.casino
        viewModelScope.launch {
            pageContent.value = UiState.Loading(true)

            val jackpotsAsync = async { getProgressiveJackpots() }
            // Awaited at once, so the jackpot step finishes before the section list is requested.
            val jackpotResult = jackpotsAsync.await()
            if (jackpotResult != null) {
                updateProgressiveJackpots(jackpotResult)
            } else {
                // A null jackpot result clears the lobby data instead of updating it.
                clearLobbyData()
            }


            val result =  apiRepository.getCasinoResponseList()
            when(result) {
                is ApiResult.Success -> {

                    val homeData = result.data.list
                    // A missing or empty section list is reported as an error, not as an empty
                    // page.
                    if (homeData == null || homeData.isEmpty()) {
                        pageContent.value = UiState.Loading(false)
                        pageContent.value = UiState.Error()
                        return@launch
                    }

                    val pageItems = mutableListOf<ViewType2>()

                    // Each section's async block is awaited before the next one starts, so
                    // sections run one at a time. pageItems therefore keeps the server order, and
                    // unknown viewType values add nothing.
                    homeData.forEach { data ->

                        when (data.viewType) {
                            "casino_section_grid" -> {
                                val deferred = async {
                                    val games = buildGameList(data)

                                    if (games == null || games.isEmpty()) {
                                        // Sections with no remaining games are left off the page.
                                        return@async
                                    }

                                    pageItems += ViewTypeCasinoSectionGrid(data.title, data.category, games)
                                }
                                deferred.await()
                            }
                            "casino_section_two_rows" -> {
                                val deferred = async {
                                    val games = buildGameList(data)

                                    if (games == null || games.isEmpty()) {
                                        return@async
                                    }

                                    pageItems += ViewTypeCasinoSectionWithTwoRows(data.title, data.seeAll, data.category, games)
                                }
                                deferred.await()
                            }
                            "casino_section_three_rows" -> {
                                val deferred = async {
                                    val games = buildGameList(data)

                                    if (games == null || games.isEmpty()) {
                                        return@async
                                    }

                                    pageItems += ViewTypeCasinoSectionWithThreeRows(data.title, data.seeAll, data.category, games)
                                }
                                deferred.await()
                            }
                            "game_providers" -> {
                                val deferred = async {
                                    val providers = fetchGameProviders()
                                    // Skips the section when the request failed or when every
                                    // provider was filtered out.
                                    if (providers == null || providers.providers.isNullOrEmpty()) {
                                        return@async
                                    }
                                    pageItems += ViewTypeCasinoGameProviders(data.title, data.seeAll, providers.providers)
                                }
                                deferred.await()
                            }
                            "recently_played_games" -> {
                                val deferred = async {
                                    // Added with only its title, so this section appears even
                                    // without any game data.
                                    pageItems.add(ViewTypeCasinoRecentlyPlayedGames(data.title))
                                }
                                deferred.await()
                            }
                            "promotions" -> {
                                val deferred = async {
                                    val response = retrievePromotionsViaPage(
                                        page = "casino"
                                    )
                                    // Only a null response skips promotions. A response with empty
                                    // banners still adds the section.
                                    if (response == null) {
                                        return@async
                                    }
                                    pageItems += ViewTypeCasinoPromotions(data.title, bannersToPromotions(response.banners))
                                }
                                deferred.await()
                            }
                        }
                    }

                    // Loading(false) is set before the final state so observers leave the loading
                    // view first.
                    pageContent.value = UiState.Loading(false)
                    pageContent.value = UiState.Success(pageItems)

                }
                else -> {
                    // Any result that is not Success ends in the same error state.
                    pageContent.value = UiState.Loading(false)
                    pageContent.value = UiState.Error()
                }
            }

        }
    }



    /**
     * Returns the providers with excluded products removed, or null on any failed request. It also
     * saves bonus config names as a side effect.
     */
    suspend fun fetchGameProviders() : GameProviders? {
        val result = apiRepository.getGameProviders()
        when(result){
            is ApiResult.Success -> {
                // The filtered list is assigned to the copy's providers, so result.data still
                // holds the full list passed to setGameProviders.
                val originalGameProviders = result.data.copy().also {
                    it.providers = it.providers?.filterNot { provider -> casinoProductNames?.contains(provider.name) == true }
                }
                setGameProviders(result.data)
                // Each bonus config name of a kept provider is saved with that provider's name as
                // its value. Providers without a name save nothing.
                originalGameProviders.providers?.forEach { original ->
                    original.bonusConfigNames?.forEach { bonusConfigName ->
                        original.name?.let { providerName ->
                            playerLobbyRepository.saveConfigBonus(
                                configBonusName = bonusConfigName,
                                value = providerName
                            )
                        }
                    }
                }
                return originalGameProviders
            }
            else -> {
                return null
            }
        }
    }

    fun clearPageContent() {
        // A null value is neither loading nor a result, so observers must handle null.
        pageContent.value = null
    }

}
