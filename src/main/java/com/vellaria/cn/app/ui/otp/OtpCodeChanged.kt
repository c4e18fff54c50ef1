/*
 * Records each OTP edit into the shared text and flag states through writeOtpText and
 * writeOtpFlag, then recomputes isComplete from the new text and isSending.
 */
package com.vellaria.cn.app.ui.otp

import androidx.compose.runtime.MutableState

private class OtpCodeChanged(
    private val isComplete: MutableState<Boolean>,
    private val isSending: MutableState<Boolean>,
    private val codeText: MutableState<String>,
    private val flagState: MutableState<Boolean>
) : (String, Boolean) -> Unit {
    /**
     * Lets the object serve as a callback by delegating to onCodeChanged.
     */
    override fun invoke(value: String, flag: Boolean) {
        onCodeChanged(value, flag)
    }

    /**
     * With isSending false, "1234" sets isComplete true, while "123" or "12345" sets it false.
     */
    fun onCodeChanged(value: String, flag: Boolean) {
        writeOtpText(codeText, value)
        writeOtpFlag(flagState, flag)
        // Complete once four characters are entered and no request is running
        isComplete.value = value.length == 4 && !isSending.value
    }
}
