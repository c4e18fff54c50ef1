/*
 * Fills a lazy grid with one live-casino table tile per list entry: invoking the instance with a
 * LazyGridScope registers the items, and each tile's reserved flag comes from the maintenance map.
 */
package com.vellaria.cn.app.ui.livecasino

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable

import com.vellaria.cn.app.data.models.response.LiveCasinoTableListItem

class LiveCasinoTableListGridContent(
    private val tableItems: List<LiveCasinoTableListItem>?,
    private val maintenanceMap: Map<String, Boolean>?,
    private val itemWrapper: (@Composable () -> Unit) -> Unit,
    private val onRefresh: () -> Unit,
) : (LazyGridScope) -> Unit {

    override operator fun invoke(scope: LazyGridScope) {
        // A null list becomes empty, so zero cells are registered.
        val tableItems: List<LiveCasinoTableListItem> = tableItems ?: emptyList()
        // A tile is reserved only when the map holds true for its maintenanceName; a null map or a
        // missing key yields false, and both callbacks pass straight through to the tile.
        scope.items(
            count = tableItems.count(),
            // Looks the item up but uses no content type
            contentType = {
                tableItems[it]
                null
            },
            itemContent = {
                val tableItem: LiveCasinoTableListItem = tableItems[it]
                val isMaintenance: Boolean = maintenanceMap?.get(tableItem.maintenanceName) ?: false
                LiveCasinoTableListItem(
                    page = "livecasino",
                    index = it,
                    tableListItem = tableItem,
                    onNavigateToBottomSheet = itemWrapper,
                    onDismissBottomSheet = onRefresh,
                    isReserved = isMaintenance
                )
            },
        )
    }

}
