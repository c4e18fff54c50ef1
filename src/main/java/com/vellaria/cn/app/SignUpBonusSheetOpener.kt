/*
 * Opens the modal bottom sheet with new content through a single callback. The content state is
 * replaced first, then show runs in a coroutine on the given scope, so invoke returns before the
 * sheet is shown.
 */
package com.vellaria.cn.app

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class SignUpBonusSheetOpener(
    private val scope: CoroutineScope,
    private val sheetContent: androidx.compose.runtime.MutableState<@Composable () -> Unit>,
    private val sheetState: ModalBottomSheetState
) : Function1<@Composable () -> Unit, Unit> {
    fun setSheetContent(content: @Composable () -> Unit) {
        // This is set before show starts, so the sheet opens with the new content.
        this.sheetContent.value = content
        scope.launch { sheetState.show() }
    }

    override fun invoke(content: @Composable () -> Unit) {
        setSheetContent(content)
    }
}
