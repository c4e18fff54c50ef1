/*
 * Cancels the held SportsCountdownTimer when Compose disposes of the effect that returned this
 * result.
 */
package com.vellaria.cn.app.ui.sports

import androidx.compose.runtime.DisposableEffectResult

class BannerCancelEffect(
    private val countdownTimer: SportsCountdownTimer
) : DisposableEffectResult {
    override fun dispose() {
        countdownTimer.cancel()
    }
}
