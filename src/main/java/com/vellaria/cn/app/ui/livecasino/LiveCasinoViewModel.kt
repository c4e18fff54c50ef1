/*
 * Builds the live casino screen's list of sections and publishes it through LiveData.
 * getLiveCasinoContent requests the page layout and the product maintenance map at the same time,
 * then turns each page entry into a section model according to its viewType. The maintenance map
 * is used to filter tables and to sort providers. The state moves from Loading(true) to
 * Loading(false) and then to Error or Success, and clearContent resets it to null.
 */
package com.vellaria.cn.app.ui.livecasino

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics2.UiState
import app.repository.ApiRepository
import com.vellaria.cn.app.base.BaseViewModel
import com.vellaria.cn.app.data.models.response.CasinoViewType
import com.vellaria.cn.app.data.models.response.LiveCasinoFilterSection
import com.vellaria.cn.app.data.models.response.LiveCasinoFilterWithTwoRowsSection
import com.vellaria.cn.app.data.models.response.LiveCasinoPage
import com.vellaria.cn.app.data.models.response.LiveCasinoProductsList
import com.vellaria.cn.app.data.models.response.LiveCasinoProvidersSection
import com.vellaria.cn.app.data.models.response.LiveCasinoPromotionsSection
import com.vellaria.cn.app.data.models.response.LiveCasinoRecentlyPlayedGamesSection
import com.vellaria.cn.app.data.models.response.LiveCasinoWeeklyWinnersSection
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import network.ApiResult

class LiveCasinoViewModel(
    apiRepository: ApiRepository
) : BaseViewModel(apiRepository) {

    /**
     * Holds null before the first load and after clearContent, and otherwise holds Loading, Error
     * or Success.
     */
    private val _contentState = MutableLiveData<UiState<List<CasinoViewType>?>?>()
    val contentState: LiveData<UiState<List<CasinoViewType>?>?>
        get() = _contentState

    /**
     * Maps product names to maintenance flags. Any non-success result becomes null, and the checks
     * below then treat every product as not under maintenance, because a null lookup never equals
     * true.
     */
    private suspend fun getProductsMaintenance(): Map<String, Boolean>? {
        return when (val result = apiRepository.getProductMaintenance()) {
            is ApiResult.Success -> result.data.productsMaintenance
            else -> null
        }
    }

    /**
     * Any non-success result returns null, which getLiveCasinoContent reports as Error.
     */
    suspend fun getLiveCasinoData(): LiveCasinoPage? {
        return when (val result = apiRepository.getLiveCasinoPage()) {
            is ApiResult.Success -> result.data
            else -> null
        }
    }

    fun getLiveCasinoContent() {
        // Set synchronously before the coroutine starts, so observers see loading immediately.
        // LiveData.setValue must be called on the main thread.
        _contentState.value = UiState.Loading(true)
        viewModelScope.launch {
            // Both requests are started before either is awaited, so they run concurrently.
            val liveCasinoContentDeferred = async { getLiveCasinoData() }
            val maintenanceProductsDeferred = async { getProductsMaintenance() }

            // Wait for the results
            val liveCasinoContent = liveCasinoContentDeferred.await()
            val maintenanceProducts = maintenanceProductsDeferred.await()

            val itemList = mutableListOf<CasinoViewType>()

            // Process live casino content
            val contentList = liveCasinoContent?.liveCasinoPage
            // This is true when the page, its list, or both are null, and also when the list is
            // empty.
            if (contentList?.isEmpty() != false) {
                _contentState.value = UiState.Loading(false)
                _contentState.value = UiState.Error()
                return@launch
            }

            // Sections are appended in page order, and an unrecognised viewType adds nothing.
            for (page in contentList) {
                when (page.viewType) {
                    "livecasino_winners" -> {
                        itemList.add(
                            LiveCasinoWeeklyWinnersSection(
                                page.title,
                                page.winners
                            )
                        )
                    }

                    "promotions" -> {
                        // The async block is awaited at once, so the promotions request finishes
                        // before the next entry is handled, which keeps the section order. A null
                        // result adds no section.
                        async {
                            retrievePromotionsViaPage(page.type)?.let {
                                itemList.add(
                                    LiveCasinoPromotionsSection(
                                        page.title,
                                        bannersToPromotions(it.banners)
                                    )
                                )
                            }
                        }.await()
                    }

                    "recently_played_games" -> {
                        itemList.add(LiveCasinoRecentlyPlayedGamesSection(title = page.title))
                    }

                    "livecasino_filter_two_rows" -> {
                        // A table is dropped only when both its maintenanceName and its
                        // reservedMaintenanceName map to true. For example, {A: true, B: false}
                        // keeps the table.
                        val filteredList = page.tableList?.filterNot { listItem ->
                            maintenanceProducts?.get(listItem.maintenanceName) == true
                                    && maintenanceProducts?.get(listItem.reservedMaintenanceName) == true
                        }

                        itemList.add(
                            LiveCasinoFilterWithTwoRowsSection(
                                title = page.title,
                                products = filteredList,
                                maintenanceProducts = maintenanceProducts
                            )
                        )
                    }

                    "livecasino_filter" -> {
                        // Unlike the two-row case, a table is also dropped when its main product
                        // is in maintenance and the reserved name is missing from the map. For
                        // example, {A: true} with B absent drops the table here but would keep it
                        // in the two-row filter.
                        val filteredList = page.tableList?.filterNot { listItem ->
                            maintenanceProducts?.get(listItem.maintenanceName) == true
                                    && (maintenanceProducts?.get(listItem.reservedMaintenanceName) == true
                                    || maintenanceProducts?.get(listItem.reservedMaintenanceName) == null)
                        }

                        itemList.add(
                            LiveCasinoFilterSection(
                                page.title,
                                filteredList,
                                maintenanceProducts
                            )
                        )
                    }

                    "livecasino_providers" -> {
                        // Each product is copied with its maintenance flag set. compareBy on a
                        // Boolean puts false before true, so available providers come first. The
                        // sort is stable, so the original order is kept within each group.
                        val sortedList = page.products?.map { listItem ->
                            listItem.copy(
                                isMaintenance = maintenanceProducts?.get(listItem.maintenanceName) == true
                            )
                        }?.sortedWith(
                            compareBy(LiveCasinoProductsList::isMaintenance)
                        )

                        itemList.add(
                            LiveCasinoProvidersSection(
                                page.title,
                                sortedList
                            )
                        )
                    }
                }
            }

            // Always clear loading state before setting content, even if itemList is empty
            _contentState.value = UiState.Loading(false)
            // itemList can be empty here when no entry had a recognised viewType or promotions
            // returned null, and that still counts as Success.
            _contentState.value = UiState.Success(itemList)
        }
    }

    fun clearContent() {
        // Null lets observers tell "nothing loaded" apart from every UiState.
        _contentState.value = null
    }
}
