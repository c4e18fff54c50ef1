/*
 * Shows the history screen fixed in its empty state for one navigation destination, passing
 * through the controller and back callback given at construction.
 */
package com.vellaria.cn.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.vellaria.cn.app.ui.history.HistoryScreen
import com.vellaria.cn.app.ui.history.HistoryState

class HistoryEmptyRoute(
    private val controller: NavHostController,
    private val sheetContent: (@Composable () -> Unit) -> Unit,
    private val onBack: () -> Unit
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStack: NavBackStackEntry) {
        HistoryScreen(
            controller,
            HistoryState.EmptyState,
            { sheet -> sheetContent(sheet) },
            onBack
        )
    }
}
