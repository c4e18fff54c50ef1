/*
 * Adapts the supplied clearSelected callback to Function0 and runs it on each invoke.
 */
package com.vellaria.cn.app.ui.inbox

internal class InboxActionBarClearAction(
    private val clearSelected: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
            clearSelected()
    }
}
