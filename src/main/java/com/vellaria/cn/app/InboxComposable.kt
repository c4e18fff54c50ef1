/*
 * Adapts the inbox screen to the navigation content contract. The host builds it with a
 * controller, a bottom-sheet state and two callbacks, and its invoke renders InboxScreen with
 * them, forwarding sheet content to onShowSheet and using onBack for dismissal.
 */
package com.vellaria.cn.app

import navigation.LazyItemContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellaria.cn.app.ui.inbox.InboxScreen

/**
 * The opt-in is required because ModalBottomSheetState is an experimental Material API.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class InboxComposable(
    private val navController: NavHostController,
    private val sheetState: ModalBottomSheetState,
    private val onShowSheet: (@Composable () -> Unit) -> Unit,
    private val onBack: () -> Unit
) : LazyItemContent {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        InboxScreen(
            navController = navController,
            modalBottomSheetState = sheetState,
            onNavigateToBottomSheet = { sheet -> onShowSheet(sheet) },
            onDismissBottomSheet = onBack
        )
    }
}
