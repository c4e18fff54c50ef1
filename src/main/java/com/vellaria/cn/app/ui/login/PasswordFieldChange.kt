/*
 * Handles each password edit. It stores the text, sets the password sheet action, hides the
 * username sheet once a username exists, and enables login only when both fields hold non-blank
 * text. flagState is reset to false on every edit.
 */
package com.vellaria.cn.app.ui.login

import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.ui.common.PopUpSheetAction
import com.vellaria.cn.app.ui.common.PopUpSheetMode
import kotlin.jvm.internal.Ref

internal class PasswordFieldChange(
    private val password: Ref.ObjectRef<MutableState<String>>,
    private val passwordAction: MutableState<PopUpSheetAction>,
    private val username: Ref.ObjectRef<MutableState<String>>,
    private val usernameMode: MutableState<PopUpSheetMode>,
    private val loginEnabled: MutableState<Boolean>,
    private val flagState: MutableState<Boolean>,
) : ((String) -> Unit) {

    override fun invoke(value: String) {
        flagState.value = false
        password.element.value = value
        // Whitespace-only text counts as blank, so "  " gives Dismiss.
        passwordAction.value = if (password.element.value.isNotBlank()) {
            PopUpSheetAction.Cancel
        } else {
            PopUpSheetAction.Dismiss
        }
        if (username.element.value.isNotBlank()) {
            usernameMode.value = PopUpSheetMode.Hidden
        }
        // Example: username "a" with password "b" gives true; an empty username gives false.
        loginEnabled.value = username.element.value.isNotBlank() && password.element.value.isNotBlank()
    }
}
