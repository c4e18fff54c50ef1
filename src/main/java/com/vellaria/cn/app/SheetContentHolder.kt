/*
 * Shows the modal bottom sheet with the given composable content. When invoked, it passes the
 * shared content state and the new content to setSheetContent, then launches show() in the held
 * scope.
 */
package com.vellaria.cn.app

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SheetContentHolder(
    private val scope: CoroutineScope,
    private val sheetContent: MutableState<@Composable () -> Unit>,
    private val sheetState: ModalBottomSheetState,
) : (@Composable () -> Unit) -> Unit {
    override fun invoke(content: @Composable () -> Unit) {
        setSheetContent(sheetContent, content)
        // show() suspends while the sheet animates, so it runs in the scope and invoke returns at
        // once.
        scope.launch {
            sheetState.show()
        }
    }
}
