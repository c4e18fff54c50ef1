/*
 * Fills a lazy grid with one cell per poker product. A null list is treated as empty, so the grid
 * gets zero items. The count comes from the same list that the content-type and cell lambdas index
 * into, so every index they receive is in range.
 */
package com.vellaria.cn.app.ui.poker

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.data.models.response.PokerProduct

internal class PokerGamesGridContent(
    private val products: List<PokerProduct>?,
    private val showDetails: MutableState<Boolean>,
    private val selectedProduct: MutableState<PokerProduct>,
    private val setSheetContent: Function1<@Composable () -> Unit, Unit>,
    private val onDismiss: () -> Unit
) : Function1<LazyGridScope, Unit> {
    override fun invoke(scope: LazyGridScope) {
        val list = products ?: emptyList()
        scope.items(
            count = list.size,
            contentType = PokerGamesContentType(PokerGamesNoKey, list),
            itemContent = { PokerGamesItem(
                products = list,
                showDetails = showDetails,
                selectedProduct = selectedProduct,
                setSheetContent = setSheetContent,
                onDismiss = onDismiss,
            )(this, it) }
        )
    }
}
