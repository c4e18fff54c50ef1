/*
 * Wraps a lambda as a Function0; invoking it runs the lambda.
 */
package com.vellaria.cn.app.ui.jackpot

internal class InvokeAction(
    private val action: () -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        action.invoke()
    }
}
