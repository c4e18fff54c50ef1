/*
 * Callback that installs new sheet content and then opens the modal sheet in the given scope.
 */
package com.vellaria.cn.app

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SheetContentUpdater(
    private val scope: CoroutineScope,
    private val sheetContent: MutableState<(@Composable () -> Unit)>,
    private val sheetState: ModalBottomSheetState) :
    (@Composable () -> Unit) -> Unit {
    override fun invoke(it: @Composable () -> Unit) {
        sheetContent.value = it
        // show() suspends, so it runs in a launched coroutine; the content is assigned before the
        // launch, so the sheet opens with the new body.
        scope.launch {
            showSheetCoroutine(sheetState)
        }
    }
}
