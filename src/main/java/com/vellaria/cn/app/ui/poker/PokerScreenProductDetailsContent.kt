/*
 * Composes the product details bottom sheet for whichever product selectedProduct holds at the
 * moment. Its fields are read from the state during composition, so Compose redraws the sheet when
 * a new product is stored. A null name or launch type is shown as an empty string, and showDetails
 * is passed on as loginToPlayV2.
 */
package com.vellaria.cn.app.ui.poker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.data.models.response.PokerProduct
import com.vellaria.cn.app.ui.productdetails.ProductDetailsBottomSheet

internal class PokerScreenProductDetailsContent(
    private val selectedProduct: MutableState<PokerProduct>,
    private val showDetails: MutableState<Boolean>,
    private val onDismiss: () -> Unit,
    private val setSheetContent: Function1<@Composable () -> Unit, Unit>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ProductDetailsBottomSheet(
            name = selectedProduct.value.name ?: "",
            launchType = selectedProduct.value.launchType ?: "",
            gameId = selectedProduct.value.gameId,
            loginToPlayV2 = showDetails,
            onDismissBottomSheet = onDismiss,
            onNavigateToBottomSheet = setSheetContent,
        )
    }
}
