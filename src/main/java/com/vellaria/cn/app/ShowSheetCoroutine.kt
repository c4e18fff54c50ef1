/*
 * Opens the modal sheet, suspending until the show animation completes.
 */
package com.vellaria.cn.app

import androidx.compose.material.ModalBottomSheetState

suspend fun showSheetCoroutine(sheetState: ModalBottomSheetState) {
    sheetState.show()
}
