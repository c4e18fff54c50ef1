package com.vellaria.cn.app

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Dismisses the sheet when it is marked as shown.
 *
 * @param showSheet State indicating whether the sheet is shown
 * @param scope Coroutine scope for suspending operations
 * @param sheetState Current state of the modal bottom sheet
 */
internal fun dismissSheetIfShown(
    showSheet: MutableState<Boolean>, scope: CoroutineScope, sheetState: ModalBottomSheetState
) {
    // Nothing happens when showSheet is already false, so dismissal only runs while the sheet is
    // flagged as shown.
    if (showSheet.value) {
        dismissSheetAction(scope, showSheet, sheetState)()
    }
}
