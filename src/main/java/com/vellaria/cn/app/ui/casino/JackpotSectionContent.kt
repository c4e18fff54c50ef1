/*
 * Shows InhouseProgressiveJackpotScreen and passes the selected-page state's current value as its
 * screenHeight. Because the value is read during composition, this content recomposes whenever
 * that shared state changes.
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.navigation.NavController

import com.vellaria.cn.app.ui.jackpot.InhouseProgressiveJackpotScreen

internal class JackpotSectionContent(
    private val selectedPage: MutableIntState,
    private val navController: NavController,
    private val onContent: (@Composable () -> Unit) -> Unit,
    private val onBack: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        InhouseProgressiveJackpotScreen(
            screenHeight = selectedPage.intValue,
            navController = navController,
            onNavigateToBottomSheet = onContent,
            onDismissBottomSheet = onBack
        )
    }

}
