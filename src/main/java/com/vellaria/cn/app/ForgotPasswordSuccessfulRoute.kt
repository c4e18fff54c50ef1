/*
 * Adapts a navigation destination to the forgot-password success screen, handing it the controller
 * given at construction; the animation scope and back stack entry go unread.
 */
package com.vellaria.cn.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.vellaria.cn.app.ui.forgotpassword.ForgotPasswordSuccessfulScreen

class ForgotPasswordSuccessfulRoute(private val controller: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStack: NavBackStackEntry) = ForgotPasswordSuccessfulScreen(controller)
}
