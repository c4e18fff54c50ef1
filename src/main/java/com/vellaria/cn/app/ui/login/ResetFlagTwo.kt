/*
 * Callback that clears the given Boolean Compose state by setting it to false.
 */
package com.vellaria.cn.app.ui.login

import androidx.compose.runtime.MutableState

class ResetFlagTwo(
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
