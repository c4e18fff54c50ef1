/*
 * Restarts OTP sending by resetting the view model's states, then clearing isSending, then
 * requesting a new MultiFactorAuthenticationToken.
 */
package com.vellaria.cn.app.ui.otp

import androidx.compose.runtime.MutableState

internal class OtpResendAction(
    private val viewModel: OtpViewModel,
    private val isSending: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        viewModel.resetStates()
        isSending.value = false
        viewModel.createPlayerToken("MultiFactorAuthenticationToken")
    }
}
