/*
 * Renders LiveCasinoScreen as a LazyItemContent, handing it the shared controller it was built
 * with. The screen's sheet requests go through a remembered LiveCasinoSheetForwarder, which passes
 * them to onSheet unchanged.
 */
package com.vellaria.cn.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellaria.cn.app.ui.livecasino.LiveCasinoScreen
import navigation.LazyItemContent

@Suppress("FunctionNaming")
internal class LiveCasinoNavContent(
    private val controller: NavHostController,
    private val onSheet: (@Composable () -> Unit) -> Unit,
    private val onBack: () -> Unit,
) : LazyItemContent {
    @Composable
    override fun invoke(contentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        // 记住转发回调，仅在 onSheet 变化时重建
        val forwardSheet = remember(onSheet) { LiveCasinoSheetForwarder(onSheet) }
        // onBack is passed directly as the dismiss callback, so dismissing runs exactly what
        // onBack does, with no wrapper.
        LiveCasinoScreen(
            navController = controller,
            onNavigateToBottomSheet = forwardSheet,
            onDismissBottomSheet = onBack,
        )
    }
}
