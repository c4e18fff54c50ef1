/*
 * Click handler that asks sheetHost to show the casino filters bottom sheet, seeded with the
 * selected categories and providers and the fixed sortType.
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.vellaria.cn.app.data.models.SortType
import com.vellaria.cn.app.data.models.response.CasinoCategory
import com.vellaria.cn.app.data.models.response.Providers

internal class FiltersSheetLauncher(
    private val sheetHost: (@Composable () -> Unit) -> Unit,
    private val controller: NavController,
    private val categories: MutableState<List<CasinoCategory>>,
    private val providers: MutableState<List<Providers>>,
    private val sortType: SortType,
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        sheetHost {
            CasinoGameFiltersBottomSheet(
                navController = controller,
                selectedCategories = categories.value,
                selectedProviders = providers.value,
                selectedSortType = sortType,
                onDismiss = onDismiss,
            )
        }
    }
}
