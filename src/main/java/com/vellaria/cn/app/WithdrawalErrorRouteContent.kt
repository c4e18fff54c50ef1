/*
 * Shows the withdrawal error screen with a title and a message taken from the route's string
 * arguments.
 */
package com.vellaria.cn.app

import navigation.LazyItemContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellaria.cn.app.ui.account.WithdrawalErrorScreen

class WithdrawalErrorRouteContent(
    private val navController: NavHostController,
) : LazyItemContent {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Arguments go in positionally as controller, title, then message. A missing title or
        // message becomes an empty string.
        WithdrawalErrorScreen(navController, backStackEntry.arguments?.getString("title") ?: "", backStackEntry.arguments?.getString("message") ?: "")
    }
}
