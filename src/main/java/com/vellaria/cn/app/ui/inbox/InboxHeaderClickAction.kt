/*
 * Adapts the onToggleActionBar callback to Function0 and runs it on each invoke.
 */
package com.vellaria.cn.app.ui.inbox

internal class InboxHeaderClickAction(
    private val onToggleActionBar: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
            onToggleActionBar()
    }
}
