/*
 * Provides a single shared callback that does nothing when invoked.
 */
package com.vellaria.cn.app.ui.history

object DepositWithdrawalHistoryScreenNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
