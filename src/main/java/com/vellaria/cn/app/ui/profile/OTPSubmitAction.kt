/*
 * Runs on a Submit click: it flags the request in shared state, then sends the entered OTP text
 * for verification as contact info or as a player token, depending on usePlayerToken.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.ui.profile.viewmodel.OTPProfileViewModel

internal class OTPSubmitAction(
    private val submitRequested: MutableState<Boolean>,
    private val usePlayerToken: Boolean,
    private val viewModel: OTPProfileViewModel,
    private val otpText: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        submitRequested.value = true
        if (!usePlayerToken) {
            viewModel.verifyContactInfo(200, otpText.value)
        } else {
            viewModel.verifyPlayerToken("OTPToken", otpText.value)
        }
    }
}
