/*
 * Disposal result for a DisposableEffect that calls resetState on the view model when the effect
 * leaves composition.
 */
package com.vellaria.cn.app.ui.history

import androidx.compose.runtime.DisposableEffectResult

internal class ViewModelResetDisposable(private val viewModel: BettingHistoryViewModel) : DisposableEffectResult {
    override fun dispose() {
        viewModel.resetState()
    }
}
