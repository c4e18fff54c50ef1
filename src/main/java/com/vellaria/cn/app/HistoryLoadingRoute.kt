/*
 * Shows the history screen fixed in its loading state, wired like the empty-state route: same
 * controller, sheet handler and back callback, with only the state differing.
 */
package com.vellaria.cn.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.vellaria.cn.app.ui.history.HistoryScreen
import com.vellaria.cn.app.ui.history.HistoryState

class HistoryLoadingRoute(
    private val controller: NavHostController,
    private val sheetContent: (@Composable () -> Unit) -> Unit,
    private val onBack: () -> Unit
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStack: NavBackStackEntry) {
        HistoryScreen(
            controller,
            HistoryState.LoadingState,
            { sheet -> sheetContent(sheet) },
            onBack
        )
    }
}
