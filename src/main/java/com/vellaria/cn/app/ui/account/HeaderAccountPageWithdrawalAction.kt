package com.vellaria.cn.app.ui.account

import com.vellaria.cn.app.ui.account.viewmodel.AccountViewModel

/**
 * The header's deposit button: each invocation only calls deposit on the model, nothing else.
 */
class HeaderAccountPageWithdrawalAction(
    private val model: AccountViewModel,
) : () -> Unit {
    override fun invoke() {
        model.deposit()
    }
}
