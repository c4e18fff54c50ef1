/*
 * Each invocation asks the withdrawal view model to fetch its payment accounts again.
 */
package com.vellaria.cn.app.ui.account

import com.vellaria.cn.app.ui.account.viewmodel.WithdrawalFormViewModel

class LoadPaymentAccountsAction(private val model: WithdrawalFormViewModel) : () -> Unit {
    override fun invoke() {
        model.getPaymentAccounts()
    }
}
