/*
 * Shows the login screen for its navigation destination and passes it only the shared controller;
 * the animation scope and back-stack entry are not read.
 */
package com.vellaria.cn.app

import navigation.LazyItemContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellaria.cn.app.ui.login.LoginScreen

class LoginRoute(private val controller: NavHostController) : LazyItemContent {

    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        LoginScreen(navController = controller)
    }
}
