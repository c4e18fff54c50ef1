/*
 * Calls onClick only for a selected chip. Otherwise, or with no handler, it does nothing.
 */
package com.vellaria.cn.app.ui.casino

internal class SelectedFilterChipAction(
    private val onClick: (() -> Unit)?,
    private val selected: Boolean
) : () -> Unit {
    override fun invoke() {
        if (onClick != null && selected) onClick.invoke()
    }

}
