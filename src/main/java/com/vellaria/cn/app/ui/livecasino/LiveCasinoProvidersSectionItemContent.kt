/*
 * Adds one lazy list entry per product, each drawn by LiveCasinoProviderItem. onClick receives
 * composable bottom-sheet content, and onMaintenanceClick becomes the item's dismiss callback.
 */
package com.vellaria.cn.app.ui.livecasino

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import com.vellaria.cn.app.data.models.response.LiveCasinoProductsList

/**
 * No key is supplied, so entries are identified by position.
 */
internal fun LazyListScope.providers(
    products: List<LiveCasinoProductsList>,
    onClick: (@Composable () -> Unit) -> Unit,
    onMaintenanceClick: () -> Unit,
) = items(products) { product ->
    LiveCasinoProviderItem(item = product, onNavigateToBottomSheet = onClick, onDismissBottomSheet = onMaintenanceClick)
}
