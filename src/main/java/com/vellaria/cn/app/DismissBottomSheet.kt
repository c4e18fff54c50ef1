/*
 * Raises the dialog flag before hiding, so SheetValueFilter accepts Hidden while hide() suspends.
 */
package com.vellaria.cn.app

import androidx.compose.material.ModalBottomSheetState

suspend fun dismissBottomSheet(
  dialogOpen: androidx.compose.runtime.MutableState<Boolean>,
  sheetState: ModalBottomSheetState,
) {
  dialogOpen.value = true
  sheetState.hide()
}
