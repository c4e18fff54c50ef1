/*
 * Binds the trading destination to TradingScreen. It passes the shared controller, a callback that
 * takes composable content for a bottom sheet, and onBack as the dismiss action.
 */
package com.vellaria.cn.app

import navigation.LazyItemContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellaria.cn.app.ui.trading.TradingScreen

class TradingRoute(
    private val controller: NavHostController,
    private val onSheetRequest: (@Composable () -> Unit) -> Unit,
    private val onBack: () -> Unit,
) : LazyItemContent {

    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The wrapper is remembered against onSheetRequest, so recomposition reuses one lambda
        // instead of building a new one each pass.
        val sheetRequest = remember<(@Composable () -> Unit) -> Unit>(onSheetRequest) {
            { sheet -> onSheetRequest(sheet) }
        }
        TradingScreen(
            navController = controller,
            onNavigateToBottomSheet = sheetRequest,
            onDismissBottomSheet = onBack
        )
    }
}
