/*
 * Renders the registration success screen as navigation content, reading the username from the
 * back stack entry's route arguments and passing it with the controller, the sheet-forwarding
 * lambda and onBack.
 */
package com.vellaria.cn.app

import navigation.LazyItemContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellaria.cn.app.ui.registration.RegistrationSuccessfulScreen

internal class RegistrationSuccessfulComposable(
    private val navController: NavHostController,
    private val onShowSheet: (@Composable () -> Unit) -> Unit,
    private val onBack: () -> Unit
) : LazyItemContent {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // A null arguments bundle and a missing "username" key both yield an empty string, so the
        // screen always receives a non-null name.
        val username = backStackEntry.arguments?.getString("username") ?: ""
        RegistrationSuccessfulScreen(
            navController = navController,
            username = username,
            dialogWrapper = { sheet -> onShowSheet(sheet) },
            onDismiss = onBack
        )
    }
}
