/*
 * Provides composable content that shows SoftwareUpdateBottomSheetScreen, forwarding the dismiss
 * callback and passing the caller's MutableState as isDismissEnabled, so both hold one state
 * object.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.ui.settings.SoftwareUpdateBottomSheetScreen

class MenuItemSoftwareUpdateContent(
    private val onDismiss: () -> Unit,
    private val isSheetVisible: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SoftwareUpdateBottomSheetScreen(
            onDismissBottomSheet = onDismiss,
            isDismissEnabled = isSheetVisible,
        )
    }
}
