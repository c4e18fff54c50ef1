/*
 * Serves as a DisposableEffect result that clears the view model's data when the effect leaves
 * composition.
 */
package com.vellaria.cn.app.ui.history

import androidx.compose.runtime.DisposableEffectResult

class ViewModelDisposableEffect(
    private val viewModel: DepositWithdrawalHistoryViewModel,
) : DisposableEffectResult {
    override fun dispose() = viewModel.clearData()
}
