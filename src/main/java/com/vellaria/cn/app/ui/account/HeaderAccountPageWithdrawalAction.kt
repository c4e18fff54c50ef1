package com.vellaria.cn.app.ui.account

import com.vellaria.cn.app.ui.account.viewmodel.AccountViewModel

/**
 * Each invocation only calls refresh on the model, nothing else.
 */
class HeaderAccountPageWithdrawalAction(
    private val model: AccountViewModel,
) : () -> Unit {
    override fun invoke() {
        model.refresh()
    }
}
