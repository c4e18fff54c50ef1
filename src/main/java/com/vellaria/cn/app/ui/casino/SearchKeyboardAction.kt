/*
 * Hides the software keyboard when the keyboard action fires; the action scope is ignored, and a
 * null controller does nothing.
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

private class SearchKeyboardAction(
    private val controller: SoftwareKeyboardController?,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(actionScope: KeyboardActionScope) = actionScope
        .let { controller }
        ?.hide()
        .let { Unit }
}
