/*
 * Wraps the view model's deposit call as a no-argument function object wherever a () -> Unit is
 * expected.
 */
package com.vellaria.cn.app

internal class DepositAction(
    private val model: MainActivityViewModel,
) : () -> Unit {
    override fun invoke() {
        model.deposit()
    }
}
