/*
 * Turns a product list into an indexed lazy grid item body that draws ESportsProductItem for the
 * product at each index.
 */
package com.vellaria.cn.app.ui.esports

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.vellaria.cn.app.data.models.response.ESportsProduct

class ESportsProductSectionItemContent(
    private val products: List<ESportsProduct>,
    private val model: ESportsViewModel,
    private val onSheetContent: (@Composable () -> Unit) -> Unit,
    private val onClick: () -> Unit
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        val product = products[index]
        // The image URL joins apiBaseUrl and productImage with no separator added, so any slash
        // between them must already be in one of the two parts; the index and the fixed page name
        // are passed through.
        ESportsProductItem(
            url = model.apiBaseUrl + product.productImage,
            eSportsProduct = product,
            page = "esports",
            index = index,
            onNavigateToBottomSheet = onSheetContent,
            onDismissBottomSheet = onClick
        )
    }
}
