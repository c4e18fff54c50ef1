package com.vellaria.cn.app.ui.account

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

/**
 * Each call hands setContent a new VersionSectionContent block that captures this host's
 * navController, onClick and seed.
 */
internal class VersionSectionHost(
    private val setContent: (@Composable () -> Unit) -> Unit,
    private val navController: NavController,
    private val onClick: () -> Unit,
    private val seed: Int
) : () -> Unit {
    override fun invoke() {
        setContent {
            VersionSectionContent(
                navController = navController,
                onClick = onClick,
                seed = seed
            )
        }
    }
}
