package com.vellaria.cn.app.ui.account

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

/**
 * Each call hands setContent a new logout sheet block that captures this host's navController
 * and onClick.
 */
internal class VersionSectionHost(
    private val setContent: (@Composable () -> Unit) -> Unit,
    private val navController: NavController,
    private val onClick: () -> Unit,
    private val seed: Int
) : () -> Unit {
    override fun invoke() {
        setContent { LogoutSheetContent(navController, onClick)() }
    }
}
