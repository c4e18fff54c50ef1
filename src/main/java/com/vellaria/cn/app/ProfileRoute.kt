/*
 * Builds the profile screen for a destination whose optional "tab" argument picks the initial tab.
 * The sheet handler, back callback, coroutine scope and both MutableState objects come from the
 * constructor and reach the screen as the same instances, so the screen and whoever built the
 * route share that state.
 */
package com.vellaria.cn.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.vellaria.cn.app.ui.profile.ProfileScreen
import com.vellaria.cn.app.ui.profile.ProfileTab

import kotlinx.coroutines.CoroutineScope

class ProfileRoute(
    private val controller: NavHostController,
    private val sheetContent: (@Composable () -> Unit) -> Unit,
    private val onBack: () -> Unit,
    private val isSheetVisible: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val isLoading: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStack: NavBackStackEntry) {
        // With no arguments or no "tab" entry, the account profile tab's own name is used, so the
        // lookup below always receives a name.
        val tabName = backStack.arguments?.getString("tab") ?: ProfileTab.AccountProfileTab.name
        val tab = ProfileTab.fromName(tabName)
        // The modifier is left at its default, so every other argument is named.
        ProfileScreen(
            navController = controller,
            initialTab = tab,
            onNavigateToBottomSheet = { sheet -> sheetContent(sheet) },
            onDismissBottomSheet = onBack,
            isBottomSheetDismissible = isSheetVisible,
            otpCoroutineScope = coroutineScope,
            isOtpToggleDisabled = isLoading
        )
    }
}
