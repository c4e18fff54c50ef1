/*
 * Wraps the casino game filters bottom sheet as a composable function object, always passing empty
 * category and provider selections and forwarding the dismiss callback.
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

internal class FiltersSheetContent(
    private val navController: NavController,
    private val onDismiss: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        com.vellaria.cn.app.ui.casino.CasinoGameFiltersBottomSheet(
            navController = navController,
            selectedCategories = emptyList(),
            selectedProviders = emptyList(),
            onDismiss = onDismiss
        )
    }
}
