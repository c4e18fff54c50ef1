/*
 * Wraps one e-sports product as a composable lambda that shows its product details bottom sheet,
 * forwarding the navigate and dismiss callbacks.
 */
package com.vellaria.cn.app.ui.esports

import androidx.compose.runtime.Composable
import com.vellaria.cn.app.data.models.response.ESportsProduct
import com.vellaria.cn.app.data.models.response.OverridingParameters
import com.vellaria.cn.app.ui.productdetails.ProductDetailsBottomSheet

class ESportsProductItemContent(
    private val product: ESportsProduct,
    private val onClick: () -> Unit,
    private val onSheetContent: (@Composable () -> Unit) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Unlike the game wrapper, a missing launch type becomes an empty string rather than
        // "sports"; a missing name also becomes empty.
        ProductDetailsBottomSheet(
            name = product.name ?: "",
            launchType = product.launchType ?: "",
            parameters = OverridingParameters(product.overridingParameters),
            onNavigateToBottomSheet = onSheetContent,
            onDismissBottomSheet = onClick
        )
    }
}
