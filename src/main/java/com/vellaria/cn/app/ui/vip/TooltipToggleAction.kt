/*
 * Flips the held ToggleState's isEnabled flag each time it is invoked.
 */
package com.vellaria.cn.app.ui.vip

import app.analytics2.ToggleState

private class TooltipToggleAction(
        private val state: ToggleState
) : () -> Unit {
    override fun invoke() {
        state.isEnabled = !state.isEnabled
    }
}
