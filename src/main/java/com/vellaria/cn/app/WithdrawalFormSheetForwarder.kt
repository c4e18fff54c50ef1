/*
 * Wraps a sheet-content callback as a function object. Invoking it, or calling invokeSheet, passes
 * the composable through to the wrapped callback unchanged.
 */
package com.vellaria.cn.app

import androidx.compose.runtime.Composable

class WithdrawalFormSheetForwarder(
    private val function: Function1<@Composable () -> Unit, Unit>,
) : Function1<@Composable () -> Unit, Unit> {
    fun invokeSheet(sheet: @Composable () -> Unit) {
        function.invoke(sheet)
    }

    override fun invoke(p1: @Composable () -> Unit) {
        invokeSheet(p1)
    }
}
