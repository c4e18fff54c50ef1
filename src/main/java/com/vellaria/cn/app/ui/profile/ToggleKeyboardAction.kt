/*
 * Shows the software keyboard when a controller exists and flips the dropdown's expanded flag on
 * each call.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

private class ToggleKeyboardAction(
    private val controller: SoftwareKeyboardController?,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        controller?.show()
        // A second call closes the dropdown, yet still asks for the keyboard.
        expanded.value = !expanded.value
    }
}
