/*
 * Renders the VIP screen as navigation content, handing it the controller, a lambda that forwards
 * sheet content to onShowSheet, and onBack as the dismiss action.
 */
package com.vellaria.cn.app

import navigation.LazyItemContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellaria.cn.app.ui.vip.VipScreen

internal class VipComposable(
    private val navController: NavHostController,
    private val onShowSheet: (@Composable () -> Unit) -> Unit,
    private val onBack: () -> Unit
) : LazyItemContent {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        // No sheet state is passed here, so showing and dismissing sheets go only through these
        // two callbacks.
        VipScreen(
            navController = navController,
            onNavigateToBottomSheet = { sheet -> onShowSheet(sheet) },
            onDismissBottomSheet = onBack
        )
    }
}
