/*
 * Adapts a Compose boolean state into a function that writes each value passed.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.runtime.MutableState

class ProfileBooleanSetter(
    private val state: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        state.value = enabled
    }
}
