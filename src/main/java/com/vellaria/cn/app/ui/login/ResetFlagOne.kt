/*
 * Callback that sets the given Boolean Compose state to false when invoked.
 */
package com.vellaria.cn.app.ui.login

import androidx.compose.runtime.MutableState

class ResetFlagOne(
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
