/*
 * Adapts the supplied exportSelected callback to Function0 and runs it on each invoke.
 */
package com.vellaria.cn.app.ui.inbox

internal class InboxActionBarExportAction(
    private val exportSelected: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
            exportSelected()
    }
}
