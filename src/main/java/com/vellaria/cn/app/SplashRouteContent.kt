/*
 * Provides the splash destination's content. It passes the nav controller, a modal bottom sheet
 * state, a remembered sheet forwarder, the finish callback and a dismissibility flag into
 * SplashScreen.
 */
package com.vellaria.cn.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellaria.cn.app.ui.splash.SplashScreen
import navigation.LazyItemContent

/**
 * The opt-in is needed because ModalBottomSheetState belongs to Material's experimental API.
 */
@OptIn(ExperimentalMaterialApi::class)
class SplashRouteContent(
    private val navController: NavHostController,
    private val sheetState: ModalBottomSheetState,
    private val showSheet: (@Composable () -> Unit) -> Unit,
    private val onFinished: () -> Unit,
    private val isVisible: MutableState<Boolean>,
) : LazyItemContent {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // onFinished reaches SplashScreen as onDismiss. The same MutableState instance is shared,
        // so whoever else holds isVisible sees any writes the screen makes.
        SplashScreen(
            navController = navController,
            modalBottomSheetState = sheetState,
            showBottomSheet = remember(showSheet) { SplashSheetForwarder(showSheet) },
            onDismiss = onFinished,
            isBottomSheetDismissible = isVisible,
        )
    }
}
