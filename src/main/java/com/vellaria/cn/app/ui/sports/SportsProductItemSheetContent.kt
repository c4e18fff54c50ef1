/*
 * Shows a sports product's details in ProductDetailsBottomSheet, passing the dismiss callback and
 * the callback for opening further sheet content straight through.
 */
package com.vellaria.cn.app.ui.sports

import androidx.compose.runtime.Composable
import com.vellaria.cn.app.data.models.response.OverridingParameters
import com.vellaria.cn.app.data.models.response.SportsProduct
import com.vellaria.cn.app.ui.productdetails.ProductDetailsBottomSheet

/**
 * 运动产品 Item 的 bottom sheet 内容。
 */
class SportsProductItemSheetContent(
    private val product: SportsProduct,
    private val onDismiss: () -> Unit,
    private val onContent: (@Composable () -> Unit) -> Unit
) {
    @Composable
    operator fun invoke() {
        // A null name or launch type becomes an empty string, so the sheet always receives
        // non-null text.
        val name = product.name.orEmpty()
        val description = product.launchType.orEmpty()
        // The product's overriding parameters are wrapped in a new OverridingParameters value for
        // the sheet.
        ProductDetailsBottomSheet(
            name = name,
            launchType = description,
            parameters = OverridingParameters(product.overridingParameters),
            onDismissBottomSheet = onDismiss,
            onNavigateToBottomSheet = onContent
        )
    }
}
