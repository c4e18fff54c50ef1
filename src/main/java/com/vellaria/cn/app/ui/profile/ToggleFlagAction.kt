/*
 * Click callback that flips the given Boolean state on each call.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.runtime.MutableState

internal class ToggleFlagAction(private val flag: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { flag.value = !flag.value }
}
