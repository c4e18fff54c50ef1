/*
 * Callback that sets the shared visible flag to true before running onConfirm, so onConfirm
 * already sees it set.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.runtime.MutableState

internal class ConfirmSheetAction(
    private val visible: MutableState<Boolean>,
    private val onConfirm: () -> Unit
) : () -> Unit {
    @Override
    public override fun invoke() {
        this.visible.value = true
        this.onConfirm.invoke()
    }
}
