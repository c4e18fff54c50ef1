/*
 * Each invoke flips expanded and sets pending to true; this class never sets pending back to
 * false.
 */
package com.vellaria.cn.app.ui.inbox

import androidx.compose.runtime.MutableState

internal class InboxActionBarToggleAction(
    private val expanded: MutableState<Boolean>,
    private val pending: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
            expanded.value = !expanded.value
            pending.value = true
    }
}
