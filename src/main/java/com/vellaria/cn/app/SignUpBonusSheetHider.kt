/*
 * Hides a modal bottom sheet through a plain callback. Hiding suspends, so it runs in a coroutine
 * on the given scope, and invoke returns before the sheet is closed.
 */
package com.vellaria.cn.app

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class SignUpBonusSheetHider(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : Function0<Unit> {
    fun hideSheet() {
        scope.launch { sheetState.hide() }
    }

    override fun invoke() {
        hideSheet()
    }
}
