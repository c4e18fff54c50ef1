/*
 * Exposes a sheet-opening callback as a function object: each call resets the gesture-hint flag,
 * hands the content to setSheetContent, then opens the sheet.
 */
package com.vellaria.cn.app

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Clears [isFunctionGestureHint], stores the given bottom-sheet content and shows the sheet.
 */
internal class SheetContentLaterHandler(
    private val isFunctionGestureHint: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val contentState: MutableState<@Composable () -> Unit>,
    private val sheetState: ModalBottomSheetState
) : (@Composable () -> Unit) -> Unit {
    override fun invoke(content: @Composable () -> Unit) {
        isFunctionGestureHint.value = false
        setSheetContent(contentState, content)
        // show() is a suspend function, so it runs in a coroutine launched in scope and invoke
        // returns before the sheet has finished opening.
        scope.launch { sheetState.show() }
    }
}
