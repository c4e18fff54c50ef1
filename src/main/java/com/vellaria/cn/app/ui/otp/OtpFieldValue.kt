/*
 * Wraps a FieldStatus so each invocation returns the Float from _OtpScreen13.currentValue.
 */
package com.vellaria.cn.app.ui.otp

import com.vellaria.cn.app.ui.common.FieldStatus

private class OtpFieldValue(private val status: FieldStatus) : () -> Float {
    override fun invoke(): Float = _OtpScreen13.currentValue(status)
}
