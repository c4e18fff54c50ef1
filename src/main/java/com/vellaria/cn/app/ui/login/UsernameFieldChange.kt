/*
 * Handles each username edit. It stores the text, hides or compacts the username sheet, cancels
 * the password sheet when a password exists, and enables login only when both fields hold
 * non-blank text. flagState is reset to false on every edit.
 */
package com.vellaria.cn.app.ui.login

import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.ui.common.PopUpSheetAction
import com.vellaria.cn.app.ui.common.PopUpSheetMode
import kotlin.jvm.internal.Ref

internal class UsernameFieldChange(
    private val username: Ref.ObjectRef<MutableState<String>>,
    private val usernameMode: MutableState<PopUpSheetMode>,
    private val password: Ref.ObjectRef<MutableState<String>>,
    private val passwordAction: MutableState<PopUpSheetAction>,
    private val loginEnabled: MutableState<Boolean>,
    private val flagState: MutableState<Boolean>,
) : ((String) -> Unit) {

    override fun invoke(value: String) {
        flagState.value = false
        username.element.value = value
        // Blank text gives Compact here, while the validation handler uses Expanded for the same
        // case.
        usernameMode.value = if (username.element.value.isNotBlank()) {
            PopUpSheetMode.Hidden
        } else {
            PopUpSheetMode.Compact
        }
        // Only a non-blank password cancels its sheet; a blank one leaves passwordAction
        // unchanged.
        if (password.element.value.isNotBlank()) {
            passwordAction.value = PopUpSheetAction.Cancel
        }
        loginEnabled.value = username.element.value.isNotBlank() && password.element.value.isNotBlank()
    }
}
