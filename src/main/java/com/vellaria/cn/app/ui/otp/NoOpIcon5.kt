/*
 * Declares a private singleton callback whose invocation does nothing.
 */
package com.vellaria.cn.app.ui.otp

private object NoOpIcon5 : () -> Unit {
    override fun invoke() {}
}
