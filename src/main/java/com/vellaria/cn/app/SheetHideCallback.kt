/*
 * Hides the modal bottom sheet when invoked. It launches the suspending hide() in the held scope,
 * so callers need not be coroutines.
 */
package com.vellaria.cn.app

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SheetHideCallback(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            sheetState.hide()
        }
    }
}
