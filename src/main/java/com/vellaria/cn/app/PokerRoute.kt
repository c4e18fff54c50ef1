/*
 * Binds the poker destination to pokerScreen. It passes the shared controller, a callback that
 * receives composable sheet content to display, and onBack as the dismiss action.
 */
package com.vellaria.cn.app

import navigation.LazyItemContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellaria.cn.app.ui.poker.pokerScreen

class PokerRoute(
    private val controller: NavHostController,
    private val onSheetRequest: (@Composable () -> Unit) -> Unit,
    private val onBack: () -> Unit,
) : LazyItemContent {

    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Keyed on the callback, the remembered wrapper stays the same instance across
        // recompositions, so pokerScreen receives a stable parameter.
        val sheetRequest = remember<(@Composable () -> Unit) -> Unit>(onSheetRequest) {
            { sheet -> onSheetRequest(sheet) }
        }
        pokerScreen(
            navController = controller,
            onNavigateToBottomSheet = sheetRequest,
            onDismissBottomSheet = onBack
        )
    }
}
