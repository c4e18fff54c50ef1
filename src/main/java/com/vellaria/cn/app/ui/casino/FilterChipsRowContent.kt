/*
 * Fills a lazy row from the shared selection state: category chips first, then provider chips,
 * then one sort chip. The same MutableState holders are passed to every chip, so each chip's click
 * edits the same lists and flag. With both lists empty, only the sort chip is added.
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.vellaria.cn.app.data.models.SortType
import com.vellaria.cn.app.data.models.response.CasinoCategory
import com.vellaria.cn.app.data.models.response.Providers

// One chip per selected category and provider, followed by the sort chip that opens the filters sheet.
internal class FilterChipsRowContent(
    private val categories: MutableState<List<CasinoCategory>>,
    private val providers: MutableState<List<Providers>>,
    private val flag: MutableState<Boolean>,
    private val sortType: SortType,
    private val sheetHost: (@Composable () -> Unit) -> Unit,
    private val controller: NavController,
    private val onDismiss: () -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        // The lists are read once per invoke, so the row shows their contents at the moment this
        // runs. Items carry no keys, so they are identified by position.
        categories.value.forEach {
            lazyRow.item {
                // this@item names the LazyItemScope receiver that the scoped render extension
                // needs.
                CategoryItem(it, flag, categories).apply { this@item.renderCategoryItem() }
            }
        }
        providers.value.forEach {
            lazyRow.item {
                ProviderItem(it, providers, flag).apply { this@item.renderProviderItem() }
            }
        }
        lazyRow.item {
            SortItem(
                sortType,
                sheetHost,
                controller,
                categories,
                providers,
                onDismiss,
            ).apply { this@item.renderSortItem() }
        }
    }
}
