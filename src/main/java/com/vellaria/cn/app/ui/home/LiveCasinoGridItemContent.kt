/*
 * Draws one live casino table in a lazy grid and passes its maintenance flag, looked up by
 * maintenanceName, to LiveCasinoTableListItem as isReserved.
 */
package com.vellaria.cn.app.ui.home

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.vellaria.cn.app.data.models.response.LiveCasinoTableListItem
import com.vellaria.cn.app.ui.livecasino.LiveCasinoTableListItem

@Composable
internal fun LazyGridItemScope.liveCasinoGridItemContent(
    list: List<LiveCasinoTableListItem>,
    maintenanceMap: Map<String, Boolean>?,
    onClick: (@Composable () -> Unit) -> Unit,
    onMore: () -> Unit,
    index: Int
) {
    val item = list[index]
    // A null map or a missing key both give false; for example, a map of {"x": true} with
    // maintenanceName "x" gives true.
    val isMaintenance = maintenanceMap?.get(item.maintenanceName) ?: false

    LiveCasinoTableListItem(
        page = "home",
        index = index,
        tableListItem = item,
        onNavigateToBottomSheet = onClick,
        onDismissBottomSheet = onMore,
        isReserved = isMaintenance
    )
}
