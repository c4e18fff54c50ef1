/*
 * Shows the withdrawal processing screen and passes it the paymentType route argument as a string.
 * The animation scope is not used.
 */
package com.vellaria.cn.app

import navigation.LazyItemContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellaria.cn.app.ui.account.WithdrawalProcessingScreen

class WithdrawalProcessingRouteContent(
    private val navController: NavHostController,
) : LazyItemContent {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // A missing paymentType is replaced with an empty string before it reaches the screen.
        WithdrawalProcessingScreen(navController = navController, paymentType = backStackEntry.arguments?.getString("paymentType") ?: "")
    }
}
