/*
 * Ignores the message text and just calls the dismiss callback.
 */
package com.vellaria.cn.app.ui.profile

internal class OTPWarningMessageAction(
    private val onDismiss: () -> Unit,
) : (String) -> Unit {
    override fun invoke(text: String) {
        onDismiss()
    }
}
