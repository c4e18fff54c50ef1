package com.vellaria.cn.app.ui.casino

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.navigation.NavController

internal class JackpotSectionSlot(
    private val slot: (@Composable () -> Unit) -> Unit,
    private val selectedPage: MutableIntState,
    private val navController: NavController,
    private val onContent: (@Composable () -> Unit) -> Unit,
    private val onBack: () -> Unit
) : () -> Unit {
    /**
     * Each call passes slot content that builds its object at composition. The page state is shared by reference, so the
     * content reads the current page.
     */
    override fun invoke() {
        slot {
            JackpotSectionContent(
                selectedPage = selectedPage,
                navController = navController,
                onContent = onContent,
                onBack = onBack
            )()
        }
    }

}
