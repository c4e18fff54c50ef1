package com.vellaria.cn.app

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Runs only when the sheet has settled at Hidden, so visible content is never cleared.
 */
suspend fun hideSheetIfHidden(
    sheetState: ModalBottomSheetState, sheetContent: MutableState<@Composable () -> Unit>
) {
  // Once the sheet is hidden, its content is reset to the default placeholder.
  if (sheetState.currentValue == ModalBottomSheetValue.Hidden) {
    sheetContent.value = { }
  }
}
