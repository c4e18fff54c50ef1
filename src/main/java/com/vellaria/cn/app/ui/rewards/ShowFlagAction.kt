/*
 * Callback that sets the given Compose boolean state to true; repeated calls change nothing
 * further.
 */
package com.vellaria.cn.app.ui.rewards

import androidx.compose.runtime.MutableState

class ShowFlagAction(private val flag: MutableState<Boolean>) : Function0<Unit> {

    override fun invoke() {
        flag.value = true
    }
}
