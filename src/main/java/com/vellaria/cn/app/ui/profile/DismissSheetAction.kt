/*
 * Callback that sets the shared visible flag to false before running onDismiss, so onDismiss
 * already sees it cleared.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.runtime.MutableState

internal class DismissSheetAction(
    private val visible: MutableState<Boolean>,
    private val onDismiss: () -> Unit
) : () -> Unit {
    @Override
    public override fun invoke() {
        this.visible.value = false
        this.onDismiss.invoke()
    }
}
