/*
 * Copies each new text straight into the held string state, with no filtering.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.runtime.MutableState

private class StateTextSetter(private val state: MutableState<String>) : (String) -> Unit {
    override fun invoke(newText: String) {
        state.value = newText
    }
}
