/*
 * Composes the product details bottom sheet for one fixed product given at construction, while
 * PokerScreenProductDetailsContent reads its product from state. A null name or launch type
 * becomes an empty string. showDetails, the dismiss callback and the sheet setter are passed on
 * unchanged.
 */
package com.vellaria.cn.app.ui.poker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.data.models.response.PokerProduct
import com.vellaria.cn.app.ui.productdetails.ProductDetailsBottomSheet

internal class TopPokerGameProductDetailsContent(
    private val product: PokerProduct,
    private val showDetails: MutableState<Boolean>,
    private val onDismiss: () -> Unit,
    private val setSheetContent: Function1<@Composable () -> Unit, Unit>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ProductDetailsBottomSheet(
            name = product.name ?: "",
            launchType = product.launchType ?: "",
            gameId = product.gameId,
            loginToPlayV2 = showDetails,
            onDismissBottomSheet = onDismiss,
            onNavigateToBottomSheet = setSheetContent,
        )
    }
}
