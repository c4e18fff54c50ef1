/*
 * Adds one lazy-grid cell per provider, with a null list giving none. Each cell is drawn by
 * ProviderItemContent over the same list, and ProviderContentType returns null as the content type
 * for every index.
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.navigation.NavController
import com.vellaria.cn.app.data.models.response.Providers

internal class ProvidersGridItems(
    private val providers: List<Providers>?,
    private val navController: NavController
) : (LazyGridScope) -> Unit {

    override fun invoke(scope: LazyGridScope) {
        val items = providers ?: emptyList()
        scope.items(
            count = items.size,
            contentType = ProviderContentType(items),
            itemContent = { ProviderItemContent(items, navController)(this, it) }
        )
    }
}
