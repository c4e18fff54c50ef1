/*
 * Adapts a FocusManager into a no-argument callback that clears focus when invoked.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.ui.focus.FocusManager

internal class ClearFocusAction(private val focusManager: FocusManager) : () -> Unit {
    @Override
    public override fun invoke() {
        this.focusManager.clearFocus()
    }
}
