/*
 * Opens the product details bottom sheet for one sports product. A null name or launch type is
 * replaced by an empty string, and the product's overriding parameters are wrapped in a new
 * OverridingParameters.
 */
package com.vellaria.cn.app.ui.home

import androidx.compose.runtime.Composable

import com.vellaria.cn.app.data.models.response.OverridingParameters
import com.vellaria.cn.app.data.models.response.SportsProduct
import com.vellaria.cn.app.ui.productdetails.ProductDetailsBottomSheet

class SportsProductItemContent(
    private val product: SportsProduct,
    private val function: () -> Unit,
    private val function1: (@Composable () -> Unit) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val name = product.name ?: ""
        val launchType = product.launchType ?: ""
        val overridingParameters = OverridingParameters(product.overridingParameters)
        // function is passed as the dismiss callback, and function1 as the navigate callback.
        ProductDetailsBottomSheet(
            name = name,
            launchType = launchType,
            parameters = overridingParameters,
            onDismissBottomSheet = function,
            onNavigateToBottomSheet = function1
        )
    }
}
