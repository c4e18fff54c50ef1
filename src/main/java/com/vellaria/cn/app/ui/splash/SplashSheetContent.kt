/*
 * Shows the software update bottom sheet on the splash screen and wraps onDone in
 * SplashLoadingDone. Whenever the sheet calls that callback, the splash loading background flag is
 * set before onDone runs.
 */
package com.vellaria.cn.app.ui.splash

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.ui.settings.SoftwareUpdateBottomSheetScreen

/**
 * The sheet state and backHandlingEnabled go to the sheet unchanged. Its view model comes from
 * hiltViewModel().
 */
@Composable
internal fun SplashSheetContent(
    state: ModalBottomSheetState,
    backHandlingEnabled: MutableState<Boolean>,
    model: SplashViewModel,
    onDone: () -> Unit
) {
    // 软件更新底部弹窗
    SoftwareUpdateBottomSheetScreen(
        hiltViewModel(),
        state,
        SplashLoadingDone(model, onDone),
        backHandlingEnabled
    )
}
