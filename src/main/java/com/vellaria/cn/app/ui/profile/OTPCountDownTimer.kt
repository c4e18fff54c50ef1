/*
 * Drives the OTP countdown by writing the whole seconds left into shared Compose state on each
 * tick, then flipping flags the UI reads once time runs out.
 */
package com.vellaria.cn.app.ui.profile

import android.os.CountDownTimer
import androidx.compose.runtime.MutableState

// Counts down in one-second steps and publishes the remaining seconds as text
class OTPCountDownTimer(
    private val countdownText: MutableState<String>,
    private val timerFinished: MutableState<Boolean>,
    private val resendAllowed: MutableState<Boolean>,
    private val showResend: MutableState<Boolean>,
    private val timerRunning: MutableState<Boolean>,
    millisInFuture: Long,
) : CountDownTimer(millisInFuture, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 4,999 ms left shows as 4.
        countdownText.value = (millisUntilFinished / 1000).toString()
    }

    override fun onFinish() {
        timerFinished.value = true
        // Resend is shown and the running flag cleared only if resend is already allowed;
        // otherwise only timerFinished changes.
        if (resendAllowed.value) {
            showResend.value = true
            timerRunning.value = false
        }
    }
}
