/*
 * Handles a click on one entry of a transaction-status dropdown. It reports the chosen status to
 * the caller, stores the entry's index as the selected one, and closes the menu by setting the
 * expanded flag to false.
 */
package com.vellaria.cn.app.ui.history

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.data.models.TransactionStatus

internal class DropdownTransactionStatusItemClick(
    private val onSelect: (TransactionStatus) -> Unit,
    private val status: TransactionStatus,
    private val index: Int,
    private val selectedIndex: MutableIntState,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        onSelect(status)
        // These are Compose state writes, so any composable that reads selectedIndex or expanded
        // recomposes afterwards.
        selectedIndex.setSelectedIndex(index)
        expanded.setDropdownExpanded(false)
    }
}

private fun MutableIntState.setSelectedIndex(value: Int) {
    intValue = value
}

private fun MutableState<Boolean>.setDropdownExpanded(value: Boolean) {
    this.value = value
}
