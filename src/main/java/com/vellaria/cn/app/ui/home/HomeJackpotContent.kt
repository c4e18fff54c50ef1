/*
 * Wraps the jackpot screen as a composable lambda that passes on the navigation controller and
 * both bottom-sheet callbacks unchanged.
 */
package com.vellaria.cn.app.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.navigation.NavController

import com.vellaria.cn.app.ui.jackpot.InhouseProgressiveJackpotScreen

internal class HomeJackpotContent(
    private val state: MutableIntState,
    private val controller: NavController,
    private val function: (@Composable () -> Unit) -> Unit,
    private val function1: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The screen height is read from the state inside composition, so changing that state
        // recomposes the screen with the new height.
        InhouseProgressiveJackpotScreen(
            screenHeight = this.state.intValue,
            navController = this.controller,
            onNavigateToBottomSheet = this.function,
            onDismissBottomSheet = this.function1
        )
    }
}
