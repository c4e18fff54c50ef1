/*
 * Disposable effect result that sets the given flag back to false when the effect is disposed.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class StateResetEffect(val state: MutableState<Boolean>) : DisposableEffectResult {
    override fun dispose() {
        state.value = false
    }

}
