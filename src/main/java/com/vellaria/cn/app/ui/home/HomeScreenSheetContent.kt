/*
 * Renders the home screen's bottom-sheet body by forwarding the navigation controller, sheet state
 * and both callbacks to OtpFirstTimeActivationBottomSheetScreen, where onConfirm arrives as
 * onGetAnnouncement.
 */
package com.vellaria.cn.app.ui.home

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.vellaria.cn.app.ui.common.OtpFirstTimeActivationBottomSheetScreen

// Sheet content composable
@Composable
internal fun homeScreenSheetContent(
    controller: NavController,
    state: ModalBottomSheetState,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    OtpFirstTimeActivationBottomSheetScreen(
        navController = controller,
        modalBottomSheetState = state,
        onDismissBottomSheet = onDismiss,
        onGetAnnouncement = onConfirm
    )
}
