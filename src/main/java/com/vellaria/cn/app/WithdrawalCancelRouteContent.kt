/*
 * Shows the withdrawal cancel screen, reading the withdrawn amount and the transaction id from the
 * back-stack entry's string arguments.
 */
package com.vellaria.cn.app

import navigation.LazyItemContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellaria.cn.app.ui.account.WithdrawalCancelScreen

class WithdrawalCancelRouteContent(
    private val navController: NavHostController,
) : LazyItemContent {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // If either argument is absent, an empty string is passed in its place, so the screen
        // never receives null.
        WithdrawalCancelScreen(navController = navController, amountWithdrawn = backStackEntry.arguments?.getString("amountWithdrawn") ?: "", transactionId = backStackEntry.arguments?.getString("transactionId") ?: "")
    }
}
