/*
 * Adds one grid item per poker product to a LazyGridScope. Every item receives the same shared
 * error-sheet flag, selected-product state and bottom-sheet callbacks. As a Function1 over
 * LazyGridScope, an instance can be passed wherever a grid's content lambda is expected.
 */
package com.vellaria.cn.app.ui.poker

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.data.models.response.PokerProduct

internal class TopPokerGamesLazyGrid(
    private val products: List<PokerProduct>?,
    private val showErrorSheet: MutableState<Boolean>,
    private val selectedProduct: MutableState<PokerProduct>,
    private val setBottomSheetContent: (@Composable () -> Unit) -> Unit,
    private val onDismiss: () -> Unit
) : Function1<LazyGridScope, Unit> {
    override fun invoke(lazyGridScope: LazyGridScope) {
        // A null product list yields an empty grid rather than a failure.
        val list = products ?: emptyList()
        lazyGridScope.items(list) { product ->
            topPokerGamesItem(
                pokerGamesItem = product,
                shouldShowErrorSnackBar = showErrorSheet,
                clickedProduct = selectedProduct,
                onNavigateToBottomSheet = setBottomSheetContent,
                onDismissBottomSheet = onDismiss
            )
        }
    }
}
