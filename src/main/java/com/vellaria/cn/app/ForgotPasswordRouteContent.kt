/*
 * Renders the forgot-password screen for this navigation destination and passes it only the shared
 * navigation controller. The animation scope and the back-stack entry it receives are not read.
 */
package com.vellaria.cn.app

import navigation.LazyItemContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellaria.cn.app.ui.forgotpassword.ForgotPasswordScreen

class ForgotPasswordRouteContent(
    private val navController: NavHostController,
) : LazyItemContent {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        ForgotPasswordScreen(navController = navController)
    }
}
