/*
 * Fills a lazy grid with one provider item for each entry of a list that may be null. Each item
 * gets the shared NavController, the page label and the entry's index, so it knows where it sits
 * on the home page.
 */
package com.vellaria.cn.app.ui.home

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.navigation.NavController
import com.vellaria.cn.app.data.models.response.Providers
import com.vellaria.cn.app.ui.casino.ProviderItem

class HomeGameProvidersGridContent(
    private val providersList: List<Providers>?,
    private val navController: NavController,
) : (LazyGridScope) -> Unit {
    override fun invoke(
        lazyHorizontalGrid: LazyGridScope,
    ) {
        // A null list gives an empty grid instead of failing. Indexes start at 0, so the third
        // provider gets position 2.
        lazyHorizontalGrid.itemsIndexed(providersList.orEmpty()) { index, providers ->
            ProviderItem(
                navController = navController,
                provider = providers,
                page = "home",
                position = index,
            )
        }
    }
}
