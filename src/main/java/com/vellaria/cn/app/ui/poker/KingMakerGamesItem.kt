/*
 * Draws one grid cell: it looks up the product at the given index and passes it to
 * topPokerGamesItem, together with the shared detail and selection states and the sheet callbacks.
 * The grid scope argument is not used. The index must lie within products, or the lookup throws.
 */
package com.vellaria.cn.app.ui.poker

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.data.models.response.PokerProduct

class KingMakerGamesItem(
    private val products: List<PokerProduct>,
    private val showDetails: MutableState<Boolean>,
    private val selectedProduct: MutableState<PokerProduct>,
    private val setSheetContent: Function1<@Composable () -> Unit, Unit>,
    private val onDismiss: () -> Unit
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        val product = products[index]
        topPokerGamesItem(
            pokerGamesItem = product,
            shouldShowErrorSnackBar = showDetails,
            clickedProduct = selectedProduct,
            onNavigateToBottomSheet = setSheetContent,
            onDismissBottomSheet = onDismiss,
        )
    }
}
