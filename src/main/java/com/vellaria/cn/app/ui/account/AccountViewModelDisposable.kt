package com.vellaria.cn.app.ui.account

import androidx.compose.runtime.DisposableEffectResult
import com.vellaria.cn.app.ui.account.viewmodel.AccountViewModel

/**
 * Notifies the view model when the account screen is disposed.
 */
private class AccountViewModelDisposable(private val viewModel: AccountViewModel) :
    DisposableEffectResult {
    /**
     * Runs when the effect leaves composition, so a pending withdrawal initiation does not outlive
     * the screen.
     */
    override fun dispose() {
        viewModel.clearWithdrawalInitiation()
    }
}
