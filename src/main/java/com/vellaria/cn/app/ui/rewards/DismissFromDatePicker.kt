/*
 * Callback that sets the shared visibility flag to false whenever it is invoked.
 */
package com.vellaria.cn.app.ui.rewards

import androidx.compose.runtime.MutableState

class DismissFromDatePicker(private val visible: MutableState<Boolean>): Function0<Unit> {
    override fun invoke() {
        visible.value = false
    }
}
