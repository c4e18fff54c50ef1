/*
 * Each invoke toggles selectedState, copies the new value to message.isSelected and sets
 * dirtyState to true.
 */
package com.vellaria.cn.app.ui.inbox

import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.data.models.response.Message

internal class InboxItemSelectAction(
    private val message: Message,
    private val selectedState: MutableState<Boolean>,
    private val dirtyState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
            // This is negated before the flip below, so the message and the state end up holding
            // the same new value.
            message.isSelected = !selectedState.value
            dirtyState.value = true
            selectedState.value = !selectedState.value
    }
}
