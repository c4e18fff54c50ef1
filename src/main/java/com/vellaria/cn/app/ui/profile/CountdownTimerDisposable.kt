/*
 * Cancels the wrapped countdown timer when its Compose effect leaves composition.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.runtime.DisposableEffectResult

class CountdownTimerDisposable(
    private val timer: OTPCountDownTimer,
) : DisposableEffectResult {
    override fun dispose() {
        timer.cancel()
    }
}
