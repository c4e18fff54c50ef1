/*
 * Renders WithdrawalCancelledSuccessScreen for this destination and passes the navigation
 * controller positionally. It reads no route arguments and leaves the animation scope unused.
 */
package com.vellaria.cn.app

import navigation.LazyItemContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellaria.cn.app.ui.account.WithdrawalCancelledSuccessScreen

class WithdrawalCancelledSuccessRouteContent(
    private val navController: NavHostController,
) : LazyItemContent {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        WithdrawalCancelledSuccessScreen(navController)
    }
}
