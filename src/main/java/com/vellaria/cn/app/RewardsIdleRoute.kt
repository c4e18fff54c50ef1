/*
 * Opens the rewards screen with its initial tab argument set to the Idle UI state, using the
 * controller given at construction; the entry's arguments are not read.
 */
package com.vellaria.cn.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.vellaria.cn.app.ui.rewards.RewardsScreen
import com.vellaria.cn.app.ui.rewards.RewardsUiState

class RewardsIdleRoute(private val controller: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStack: NavBackStackEntry) = RewardsScreen(navController = controller, initialTab = RewardsUiState.Idle)
}
