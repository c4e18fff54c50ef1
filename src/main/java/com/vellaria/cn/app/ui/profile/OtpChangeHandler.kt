/*
 * Callback for OTP input changes that clears earlier view-model results, stores the typed payload
 * and records whether the code is complete. When the code is complete, it also hides the soft
 * keyboard.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.vellaria.cn.app.ui.profile.viewmodel.OTPProfileViewModel

private class OtpChangeHandler(
    private val viewModel: OTPProfileViewModel,
    private val keyboardController: SoftwareKeyboardController?,
    private val otpPayload: MutableState<String>,
    private val formValidClicked: MutableState<Boolean>
) : (String, Boolean) -> Unit {

    override fun invoke(payload: String, isComplete: Boolean) {
        // Results are cleared on every change, so an earlier error or success does not stay up
        // while the user edits.
        viewModel.clearResults()
        otpPayload.value = payload
        formValidClicked.value = isComplete
        if (isComplete) {
            // The controller may be null, and then the safe call simply skips hiding.
            keyboardController?.hide()
        }
    }
}
