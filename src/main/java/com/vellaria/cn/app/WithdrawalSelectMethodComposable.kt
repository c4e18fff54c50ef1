/*
 * Renders the withdrawal method selection screen as navigation content, giving it the controller,
 * the bottom-sheet state supplied by the host, a lambda that forwards sheet content to
 * onShowSheet, and onBack as the dismiss action.
 */
package com.vellaria.cn.app

import navigation.LazyItemContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellaria.cn.app.ui.account.WithdrawalSelectMethodScreen

/**
 * The opt-in is required because the constructor takes ModalBottomSheetState, an experimental
 * Material API.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class WithdrawalSelectMethodComposable(
    private val navController: NavHostController,
    private val sheetState: ModalBottomSheetState,
    private val onShowSheet: (@Composable () -> Unit) -> Unit,
    private val onBack: () -> Unit
) : LazyItemContent {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        WithdrawalSelectMethodScreen(
            navController = navController,
            modalBottomSheetState = sheetState,
            onNavigateToBottomSheet = { sheet -> onShowSheet(sheet) },
            onDismissBottomSheet = onBack
        )
    }
}
