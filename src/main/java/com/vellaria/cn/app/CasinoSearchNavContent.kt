/*
 * Renders CasinoSearchGameScreen as a LazyItemContent, sharing the controller it was built with.
 * The screen's sheet requests go through a remembered CasinoSearchSheetForwarder to onSheet.
 */
package com.vellaria.cn.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellaria.cn.app.ui.casino.CasinoSearchGameScreen
import navigation.LazyItemContent

@Suppress("FunctionNaming")
internal class CasinoSearchNavContent(
    private val controller: NavHostController,
    private val onSheet: (@Composable () -> Unit) -> Unit,
) : LazyItemContent {
    @Composable
    override fun invoke(
        contentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // 记住转发回调，仅在 onSheet 变化时重建
        val forwardSheet = remember(onSheet) { CasinoSearchSheetForwarder(onSheet) }
        // Unlike the other screen contents here, no dismiss callback is passed, and this class
        // takes no onBack.
        CasinoSearchGameScreen(
            navController = controller,
            onNavigateToBottomSheet = forwardSheet,
        )
    }
}
