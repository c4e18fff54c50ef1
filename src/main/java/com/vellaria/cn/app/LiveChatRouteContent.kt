/*
 * Renders the live chat destination as the shared ScreenContent with a fixed "Live Chat" title.
 */
package com.vellaria.cn.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import navigation.LazyItemContent

class LiveChatRouteContent(
    private val navController: NavHostController,
) : LazyItemContent {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Neither the animation scope nor the back stack entry is read, so every visit shows the
        // same content.
        ScreenContent(
            navController = navController,
            title = "Live Chat",
        )
    }
}
