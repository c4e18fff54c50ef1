/*
 * A zero-argument callback that forwards each invocation to the view model's withdrawalInitiation.
 */
package com.vellaria.cn.app.ui.account

import com.vellaria.cn.app.ui.account.viewmodel.AccountViewModel

internal class WithdrawalInitiationAction(
        private val `$viewModel`: AccountViewModel
): () -> Unit {
    override fun invoke() {
        `$viewModel`.withdrawalInitiation()
    }
}
