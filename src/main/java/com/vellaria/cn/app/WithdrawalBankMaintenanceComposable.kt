/*
 * Renders the withdrawal bank maintenance screen from three route arguments read off the back
 * stack entry, and takes only the controller, so it gets no sheet or back callbacks.
 */
package com.vellaria.cn.app

import navigation.LazyItemContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellaria.cn.app.ui.account.WithdrawalBankMaintenanceScreen

internal class WithdrawalBankMaintenanceComposable(
    private val navController: NavHostController
) : LazyItemContent {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Each value falls back to an empty string when the bundle is null or the key is absent.
        val paymentType = backStackEntry.arguments?.getString("paymentType") ?: ""
        val amountWithdrawn = backStackEntry.arguments?.getString("amountWithdrawn") ?: ""
        val transactionId = backStackEntry.arguments?.getString("transactionId") ?: ""

        // Arguments are passed by position, so their order must match the screen's parameters:
        // payment type, amount, then transaction id.
        WithdrawalBankMaintenanceScreen(
            navController,
            paymentType,
            amountWithdrawn,
            transactionId
        )
    }
}
