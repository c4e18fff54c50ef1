/*
 * Invoking this callback sets the held Boolean state to false.
 */
package com.vellaria.cn.app.ui.otp

import androidx.compose.runtime.MutableState

private class ResetFlag13(private val flag: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { flag.value = false }
}
