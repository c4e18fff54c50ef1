/*
 * Adapts the supplied deleteSelected callback to Function0 and runs it on each invoke.
 */
package com.vellaria.cn.app.ui.inbox

internal class InboxActionBarDeleteAction(
    private val deleteSelected: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
            deleteSelected()
    }
}
