/*
 * Renders the trailing sort chip, labelled with sortType's displayName. Unlike the category and
 * provider chips, its click removes nothing. It opens the filters sheet through
 * FiltersSheetLauncher, passing on the shared category and provider states and onDismiss.
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.vellaria.cn.app.data.models.SortType
import com.vellaria.cn.app.data.models.response.CasinoCategory
import com.vellaria.cn.app.data.models.response.Providers

internal class SortItem(
    private val sortType: SortType,
    private val sheetHost: (@Composable () -> Unit) -> Unit,
    private val controller: NavController,
    private val categories: MutableState<List<CasinoCategory>>,
    private val providers: MutableState<List<Providers>>,
    private val onDismiss: () -> Unit,
) {

    @Composable
    fun LazyItemScope.renderSortItem() {
        SelectedFilterChip(
            headerCaption = sortType.displayName,
            imageUrl = "",
            withCloseButton = true,
            onClick = FiltersSheetLauncher(
                sheetHost,
                controller,
                categories,
                providers,
                sortType,
                onDismiss,
            ),
        )
    }
}
