/*
 * Opens the OTP screen, passing a flag read from the entry's arguments as isFromDeepLink.
 */
package com.vellaria.cn.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.vellaria.cn.app.ui.otp.OtpScreen

class OtpRoute(private val controller: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStack: NavBackStackEntry) {
        // Only "true" in any letter case yields true; a missing bundle or argument, or text such
        // as "yes", yields false.
        val isTokenQuotaExceeded = backStack.arguments?.getString("isTokenQuotaExceeded")?.toBoolean() ?: false
        OtpScreen(navController = controller, isFromDeepLink = isTokenQuotaExceeded)
    }
}
