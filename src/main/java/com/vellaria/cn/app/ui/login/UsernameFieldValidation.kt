/*
 * Validates the username when invoked. Non-blank text hides the username sheet; blank or
 * whitespace-only text sets the required-username error and expands the sheet.
 */
package com.vellaria.cn.app.ui.login

import android.content.Context
import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.R
import com.vellaria.cn.app.ui.common.PopUpSheetMode
import kotlin.jvm.internal.Ref

internal class UsernameFieldValidation(
    private val username: Ref.ObjectRef<MutableState<String>>,
    private val usernameMode: MutableState<PopUpSheetMode>,
    private val usernameError: MutableState<String>,
    private val context: Context,
) : ((String) -> Unit) {

    override fun invoke(value: String) {
        // The value is stored first, so the check below reads the new text.
        username.element.value = value
        if (username.element.value.isNotBlank()) {
            usernameMode.value = PopUpSheetMode.Hidden
        } else {
            usernameError.value = context.getString(R.string.error_login_username_required)
            usernameMode.value = PopUpSheetMode.Expanded
        }
    }
}
