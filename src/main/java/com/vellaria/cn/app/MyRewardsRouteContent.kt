/*
 * Renders the rewards screen for this navigation destination with the shared navigation
 * controller. It ignores the animation scope and any arguments on the back-stack entry.
 */
package com.vellaria.cn.app

import navigation.LazyItemContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellaria.cn.app.ui.rewards.RewardsScreen
import com.vellaria.cn.app.ui.rewards.RewardsUiState

class MyRewardsRouteContent(
    private val navController: NavHostController,
) : LazyItemContent {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        // The starting state is always RewardsUiState.Empty, whatever the route carries.
        RewardsScreen(navController = navController, initialTab = RewardsUiState.Empty)
    }
}
