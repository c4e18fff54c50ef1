/*
 * Builds the sports page as an ordered list of row objects and publishes it through LiveData.
 * getSportsPageContent fetches the page layout and walks its sections in order, mapping each known
 * view type to a row. Some sections need one more call (feed matches, product maintenance or
 * promotions), and each of these is awaited before the next section starts, so rows keep the
 * layout's order. Observers of content see Loading(true), then Loading(false), then either Success
 * with the rows or Error.
 */
package com.vellaria.cn.app.ui.sports

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vellaria.cn.app.base.GameLauncherViewModel
import com.vellaria.cn.app.data.models.response.MFeedMatch
import com.vellaria.cn.app.data.models.response.MFeeds
import com.vellaria.cn.app.data.models.response.ViewType3 as PageViewType
import com.vellaria.cn.app.data.models.response.RecentlyPlayedGamesViewType
import com.vellaria.cn.app.data.models.response.SportsEventBannerViewType
import com.vellaria.cn.app.data.models.response.SportsFeedsViewType
import com.vellaria.cn.app.data.models.response.SportsProductsViewType
import com.vellaria.cn.app.data.models.response.SportsPromotionsViewType
import com.vellaria.cn.app.data.models.response.WorldCupBanner
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import network.ApiResult
import app.repository.ApiRepository
import app.repository.FeedMatchRepository
import app.analytics2.UiState

class SportsViewModel constructor(
    apiRepository: ApiRepository, private val mFeedsRepository: FeedMatchRepository
) : GameLauncherViewModel(apiRepository) {

    /**
     * Only this class writes the state; observers get it through the read-only content below.
     */
    private val contentState = MutableLiveData<UiState<MutableList<PageViewType>>>()
    val content: LiveData<UiState<MutableList<PageViewType>>> = contentState

    /**
     * Any non-success result yields null, and every product is then treated as not under
     * maintenance.
     */
    private suspend fun getProductsMaintenance(): Map<String, Boolean>? =
        when (val result = apiRepository.getProductMaintenance()) {
            is ApiResult.Success -> result.data.productsMaintenance
            else -> null
        }

    /**
     * Returns null both on failure and on an empty list, so a feed with no matches is skipped the
     * same way as one that failed.
     */
    suspend fun getMFeedMatches(parameters: String): ArrayList<MFeedMatch>? =
        when (val result = mFeedsRepository.getFeedMatches(parameters)) {
            is ApiResult.Success -> {
                result.data.takeIf { it.isNotEmpty() }
            }

            else -> null
        }

    fun getSportsPageContent() {
        viewModelScope.launch {
            contentState.value = UiState.Loading(isLoading = true)
            when (val result = apiRepository.getSportsPage()) {
                is ApiResult.Success -> {
                    val newList = mutableListOf<PageViewType>()
                    // A null sportsPage leaves newList empty, which still ends in Success with no
                    // rows; sections with an unlisted viewType add nothing.
                    result.data.sportsPage?.forEach {
                        when (it.viewType) {
                            "sports_event_banner" -> {
                                newList.add(
                                    SportsEventBannerViewType(
                                        it.title,
                                        WorldCupBanner(
                                            it.name,
                                            it.maintenanceName,
                                            it.parameters,
                                            it.type,
                                            it.replacementBanner,
                                            it.countdownBanner,
                                            it.countdownDatetime,
                                        )
                                    )
                                )
                            }

                            "mfeeds" -> {
                                // The async block is awaited at once, so the call runs before the
                                // loop moves on and the row lands in page order. A section without
                                // mfeedParameters gets no row.
                                if (it.mfeedParameters != null) async {
                                    val feeds = getMFeedMatches(it.mfeedParameters)
                                    // A null result, from failure or from no matches, adds no row.
                                    if (feeds != null) newList.add(
                                        SportsFeedsViewType(
                                            it.title,
                                            MFeeds(
                                                productName = it.name,
                                                title = it.title,
                                                type = it.type,
                                                buttonText = it.buttonText,
                                                seeAll = it.seeAll,
                                                mFeedParameters = it.mfeedParameters,
                                                parameters = it.parameters
                                            ),
                                            feeds
                                        )
                                    )
                                }.await()
                            }

                            "sports_products" -> {
                                async {
                                    val maintenanceData = getProductsMaintenance()
                                    // Each product gets its maintenance flag by looking up its
                                    // maintenanceName; a missing key or a null map gives false.
                                    // Sorting by the flag puts false before true and keeps the
                                    // original order within each group, so [A under maintenance,
                                    // B, C under maintenance] becomes [B, A, C]. If products is
                                    // null, the row is still added with a null list.
                                    val list = it.products?.map { data ->
                                        data.copy(isMaintenance = maintenanceData?.get(data.maintenanceName) == true)
                                    }?.sortedWith(compareBy { product -> product.isMaintenance })
                                    newList.add(SportsProductsViewType(it.title, list))
                                }.await()
                            }

                            "promotions" -> {
                                async {
                                    // The promotions row is added only when this call returns
                                    // non-null.
                                    retrievePromotionsViaPage(
                                        it.type
                                    )?.let { parents ->
                                        newList.add(
                                            SportsPromotionsViewType(
                                                it.title,
                                                bannersToPromotions(parents.banners)
                                            )
                                        )
                                    }
                                }.await()
                            }

                            "recently_played_games" -> {
                                // This row carries only the title and needs no extra call.
                                newList.add(
                                    RecentlyPlayedGamesViewType(
                                        title = it.title
                                    )
                                )
                            }
                        }
                    }
                    // Loading(false) is posted as its own value before Success, so observers
                    // tracking the loading flag see loading end before the rows arrive.
                    contentState.value = UiState.Loading(isLoading = false)
                    contentState.value = UiState.Success(
                        newList
                    )

                }

                else -> {
                    // Every non-success result from getSportsPage ends here, and the Error state
                    // carries no details.
                    contentState.value = UiState.Loading(isLoading = false)
                    contentState.value = UiState.Error()
                }
            }
        }
    }
}
