/*
 * Renders one provider cell of a lazy grid by looking up the provider at the grid index and
 * showing it with the fixed page name "casino".
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.vellaria.cn.app.data.models.response.Providers

internal class ProviderItemContent(
    private val items: List<Providers>,
    private val navController: NavController
) : @Composable (LazyGridItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // The index must lie within items; ProvidersGridItems keeps it so by using the size of
        // this same list as the item count.
        val provider = items[index]
        com.vellaria.cn.app.ui.casino.ProviderItem(
            navController = navController,
            provider = provider,
            page = "casino",
            position = index
        )
    }
}
