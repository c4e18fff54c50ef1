/*
 * Named function object that forwards each call to the wrapped dismiss callback.
 */
package com.vellaria.cn.app.ui.account

class DismissBankSheetAction(private val onDismiss: () -> Unit) : () -> Unit {
    override fun invoke() {
        onDismiss()
    }
}
