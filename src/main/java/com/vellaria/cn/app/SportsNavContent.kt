/*
 * Renders SportsScreen as a LazyItemContent with the shared controller, onSheet for sheet requests
 * and onBack for dismissal. Unlike the other screen contents, it forwards sheets with a remembered
 * plain lambda instead of a forwarder class.
 */
package com.vellaria.cn.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellaria.cn.app.ui.sports.SportsScreen
import navigation.LazyItemContent

@Suppress("FunctionNaming")
internal class SportsNavContent(
    private val controller: NavHostController,
    private val onSheet: (@Composable () -> Unit) -> Unit,
    private val onBack: () -> Unit,
) : LazyItemContent {
    @Composable
    override fun invoke(contentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        // 记住转发回调，仅在 onSheet 变化时重建
        val forwardSheet: (@Composable () -> Unit) -> Unit = remember(onSheet) { { sheet -> onSheet(sheet) } }
        SportsScreen(
            navController = controller,
            onNavigateToBottomSheet = forwardSheet,
            onDismissBottomSheet = onBack,
        )
    }
}
