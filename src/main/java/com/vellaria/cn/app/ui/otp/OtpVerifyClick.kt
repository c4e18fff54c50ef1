/*
 * Handles the verify action by hiding the soft keyboard when a controller is present. It then asks
 * the view model to verify the current OTP text as a MultiFactorAuthenticationToken.
 */
package com.vellaria.cn.app.ui.otp

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class OtpVerifyClick(
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: OtpViewModel,
    private val codeText: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        keyboardController?.hide()
        viewModel.verifyPlayerToken(
            playerTokenTypeId = "MultiFactorAuthenticationToken",
            tokenCode = readOtpText(codeText)
        )
    }
}
