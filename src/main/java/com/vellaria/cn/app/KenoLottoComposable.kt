/*
 * Renders the keno lotto screen as navigation content, passing it the controller, a lambda that
 * forwards composable sheet content to onShowSheet, and onBack as its back action.
 */
package com.vellaria.cn.app

import navigation.LazyItemContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellaria.cn.app.ui.kenolotto.KenoLottoScreen

internal class KenoLottoComposable(
    private val navController: NavHostController,
    private val onShowSheet: (@Composable () -> Unit) -> Unit,
    private val onBack: () -> Unit
) : LazyItemContent {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        // Unlike the inbox entry, no sheet state is handed over, so the screen gets only the show
        // callback and onBack.
        KenoLottoScreen(
            navController = navController,
            onShowSheet = { sheet -> onShowSheet(sheet) },
            onBack = onBack
        )
    }
}
