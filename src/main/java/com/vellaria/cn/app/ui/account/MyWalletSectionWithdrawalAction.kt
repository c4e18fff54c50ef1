/*
 * Each call starts a withdrawal by calling withdrawalInitiation on the held AccountViewModel.
 */
package com.vellaria.cn.app.ui.account

import com.vellaria.cn.app.ui.account.viewmodel.AccountViewModel

class MyWalletSectionWithdrawalAction(
    private val model: AccountViewModel,
) : () -> Unit {
    override fun invoke() {
        model.withdrawalInitiation()
    }
}
