/*
 * Renders one lazy grid cell by taking the product at the given index and passing it, with the
 * shared price and callbacks, to SportsProductItem.
 */
package com.vellaria.cn.app.ui.sports

import lazygrid.LazyItemContent
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.vellaria.cn.app.data.models.response.SportsProduct

class SportsProductGridItem(
    private val products: List<SportsProduct>,
    private val viewModel: SportsViewModel,
    private val price: Double,
    private val onClick: (@Composable () -> Unit) -> Unit,
    private val onAction: () -> Unit
) : LazyItemContent {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        val product = products[index]
        // The image address is the view model's base URL followed by the product's image path.
        val imageUrl = viewModel.getBaseUrl() + product.productImage
        SportsProductItem(imageUrl, product, price, onClick, onAction)
    }
}
