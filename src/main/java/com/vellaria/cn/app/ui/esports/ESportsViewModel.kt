/*
 * Builds the e-sports page as a list of view-type items and publishes it through LiveData wrapped
 * in UiState. loadSportsPage fetches the page, walks its content entries in order and maps each
 * known viewType to an item. Tournament and product sections each make their own maintenance
 * request and move entries under maintenance to the end, while promotions fetch a banner page.
 * Observers see Loading(true), then Loading(false), then Success or Error.
 */
package com.vellaria.cn.app.ui.esports

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vellaria.cn.app.base.BaseViewModel
import com.vellaria.cn.app.data.models.response.SportsViewType
import com.vellaria.cn.app.data.models.response.ViewTypeESportsGame
import com.vellaria.cn.app.data.models.response.ViewTypeESportsProduct
import com.vellaria.cn.app.data.models.response.ViewTypeESportsPromotions
import com.vellaria.cn.app.data.models.response.ViewTypeESportsRecentlyPlayedGames
import com.vellaria.cn.app.data.models.response.ViewTypeESportsSponsor
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import network.ApiResult
import app.repository.ApiRepository
import app.analytics2.UiState

class ESportsViewModel(
    apiRepository: ApiRepository
) : BaseViewModel(apiRepository) {

    /**
     * Written only from viewModelScope on the main dispatcher, so direct value assignment is used;
     * getPageContent exposes it read-only.
     */
    private val pageContent = MutableLiveData<UiState<List<SportsViewType>>>()
    val getPageContent: LiveData<UiState<List<SportsViewType>>> = pageContent

    /** 获取产品维护状态 Map，请求失败时返回 null。 */
    private suspend fun fetchProductsMaintenance():
            Map<String, Boolean>? = when (val r = apiRepository.getProductMaintenance()) {
        is ApiResult.Success -> r.data.productsMaintenance
        else                 -> null
    }

    fun loadSportsPage() {
        viewModelScope.launch {
            pageContent.value = UiState.Loading(true)

            // Any non-Success result ends in Error, with no partial items.
            when (val result = apiRepository.getESportsPage()) {
                is ApiResult.Success -> {
                    val items = mutableListOf<SportsViewType>()
                    // A null content list yields an empty Success; items keep server order because
                    // each async block is awaited before the next entry.
                    for (content in result.data.eSportsContent ?: emptyList()) {
                        when (content.viewType) {
                            "sponsors" -> items.add(
                                ViewTypeESportsSponsor(
                                    title      = content.title,
                                    sponsorLogo = content.sponsorLogo
                                )
                            )

                            "tournament" -> async {
                                // Each tournament section issues its own maintenance request; a
                                // failed request leaves every game marked available.
                                val maintenance = fetchProductsMaintenance()
                                // sortedBy is stable, so available games come first and keep their
                                // relative order, e.g. [A(maint), B, C] becomes [B, C, A]; a null
                                // game list stays null.
                                val games = content.eSportsGame?.map { game ->
                                    game.copy(isMaintenance = maintenance?.get(game.maintenanceName) == true)
                                }?.sortedBy { it.isMaintenance }
                                items.add(ViewTypeESportsGame(content.title, games))
                            }.await()

                            "esports_products" -> async {
                                // Same per-section maintenance lookup and ordering as tournaments.
                                val maintenance = fetchProductsMaintenance()
                                val products = content.eSportsProducts?.map { product ->
                                    product.copy(isMaintenance = maintenance?.get(product.maintenanceName) == true)
                                }?.sortedBy { it.isMaintenance }
                                items.add(ViewTypeESportsProduct(content.title, products))
                            }.await()

                            "promotions" -> async {
                                val promotions = retrievePromotionsViaPage(content.type)
                                // A null result drops the whole promotions section instead of
                                // adding an empty one.
                                if (promotions != null) {
                                    items.add(
                                        ViewTypeESportsPromotions(
                                            title      = content.title,
                                            promotions = bannersToPromotions(promotions.banners)
                                        )
                                    )
                                }
                            }.await()

                            "recently_played_games" -> items.add(
                                ViewTypeESportsRecentlyPlayedGames(content.title)
                            )

                            else -> {}
                        }
                    }

                    // Loading(false) is emitted before the result so observers clear the loading
                    // state first.
                    pageContent.value = UiState.Loading(false)
                    pageContent.value = UiState.Success(items)
                }

                else -> {
                    pageContent.value = UiState.Loading(false)
                    pageContent.value = UiState.Error()
                }
            }
        }
    }
}
