/*
 * Fills a LazyGridScope with one LatestResultsNumber cell per number, in list order.
 * LatestResultsItem uses it for its ten-column number grid.
 */
package com.vellaria.cn.app.ui.kenolotto

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items

class LatestResultsNumbersGrid(private val numbers: List<Int>) :
    (LazyGridScope) -> Unit {
    override operator fun invoke(lazyGridScope: LazyGridScope) {
        lazyGridScope.items(numbers) {
            LatestResultsNumber(number = it)
        }
    }
}
