/*
 * Draws one sports product in a lazy list. For each index it builds the image address by appending
 * productImage to the view model's apiBaseUrl and passes that address to HomeSportsProductItem.
 */
package com.vellaria.cn.app.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.vellaria.cn.app.data.models.response.SportsProduct

class SportsProductItemLambda(
    private val list: List<SportsProduct>,
    private val model: HomeViewModel,
    private val onSportProductClick: (@Composable () -> Unit) -> Unit,
    private val onBack: () -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // The index comes from the lazy list and must lie within list's bounds.
        val sportsProduct = list[index]
        val strConcat = model.apiBaseUrl + sportsProduct.productImage
        HomeSportsProductItem(strConcat, sportsProduct, index, onSportProductClick, onBack)
    }
}
