/*
 * Keyboard action that hides the software keyboard when the action key is pressed.
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * ACTION для клавиатуры: по нажатию закрываем клавиатуру.
 */
private class KeyboardHideAction(
    private val controller: SoftwareKeyboardController?,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(it: KeyboardActionScope) {
        // With a null controller the action does nothing.
        controller?.hide()
    }
}
