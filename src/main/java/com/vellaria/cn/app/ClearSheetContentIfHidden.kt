package com.vellaria.cn.app

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Resets the sheet content to the default content while the sheet is hidden.
 *
 * @param sheetState Current state of the modal bottom sheet
 * @param sheetContent State containing the sheet content
 */
internal suspend fun CoroutineScope.clearSheetContentIfHidden(
    sheetState: ModalBottomSheetState, sheetContent: MutableState<@Composable () -> Unit>
) {
    // Clearing only when fully hidden keeps content visible while the sheet is showing. The
    // content becomes an empty composable, not default content.
    if (sheetState.currentValue == ModalBottomSheetValue.Hidden) {
        sheetContent.value = {}
    }
}
