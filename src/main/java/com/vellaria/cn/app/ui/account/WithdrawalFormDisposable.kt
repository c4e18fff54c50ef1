/*
 * Cleanup result for a DisposableEffect. When the effect leaves composition or its keys change,
 * the view model's payment accounts are cleared.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.runtime.DisposableEffectResult

import com.vellaria.cn.app.ui.account.viewmodel.WithdrawalFormViewModel

class WithdrawalFormDisposable(private val viewModel: WithdrawalFormViewModel) : DisposableEffectResult {

    override fun dispose() {
        viewModel.clearPaymentAccounts()
    }
}
