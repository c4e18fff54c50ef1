/*
 * Renders CasinoScreen as a LazyItemContent, handing it the shared controller it was built with.
 * The screen's sheet requests go through a remembered CasinoSheetForwarder, which passes them to
 * onSheet unchanged.
 */
package com.vellaria.cn.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellaria.cn.app.ui.casino.CasinoScreen
import navigation.LazyItemContent

@Suppress("FunctionNaming")
internal class CasinoNavContent(
    private val controller: NavHostController,
    private val onSheet: (@Composable () -> Unit) -> Unit,
    private val onBack: () -> Unit,
) : LazyItemContent {
    @Composable
    override fun invoke(contentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        // 记住转发回调，仅在 onSheet 变化时重建
        val forwardSheet = remember(onSheet) { CasinoSheetForwarder(onSheet) }
        // onBack is passed directly as the dismiss callback, with no wrapper, so dismissing runs
        // exactly what onBack does.
        CasinoScreen(
            navController = controller,
            onNavigateToBottomSheet = forwardSheet,
            onDismissBottomSheet = onBack,
        )
    }
}
