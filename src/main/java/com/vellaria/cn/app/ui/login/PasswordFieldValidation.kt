/*
 * Validates the password when invoked. It stores the text, then either cancels the password sheet
 * or sets the required-password error and switches the action to Navigate.
 */
package com.vellaria.cn.app.ui.login

import android.content.Context
import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.R
import com.vellaria.cn.app.ui.common.PopUpSheetAction
import kotlin.jvm.internal.Ref

internal class PasswordFieldValidation(
    private val password: Ref.ObjectRef<MutableState<String>>,
    private val passwordAction: MutableState<PopUpSheetAction>,
    private val passwordError: MutableState<String>,
    private val context: Context,
) : ((String) -> Unit) {

    override fun invoke(value: String) {
        password.element.value = value
        // Non-blank text changes only passwordAction; any earlier passwordError text stays as it
        // was.
        if (password.element.value.isNotBlank()) {
            passwordAction.value = PopUpSheetAction.Cancel
        } else {
            passwordError.value = context.getString(R.string.error_login_password_required)
            passwordAction.value = PopUpSheetAction.Navigate
        }
    }
}
