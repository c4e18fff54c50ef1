/*
 * Wraps LogoutBottomSheet as a composable lambda so a caller can pass it as sheet content. It
 * forwards the navigation controller and the dismiss callback captured at construction.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.vellaria.cn.app.ui.login.LogoutBottomSheet

internal class LogoutSheetContent(
        private val `$navController`: NavController,
        private val `$onDismiss`: () -> Unit
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        LogoutBottomSheet(
                navController = `$navController`,
                onDismissBottomSheet = `$onDismiss`
        )
    }
}
