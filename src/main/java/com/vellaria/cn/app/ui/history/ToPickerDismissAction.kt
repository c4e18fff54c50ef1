/*
 * Hides the end date picker by passing false and the given visibility state to
 * BettingHistoryDialogState.
 */
package com.vellaria.cn.app.ui.history

import androidx.compose.runtime.MutableState

internal class ToPickerDismissAction(private val visibleState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() = BettingHistoryDialogState.setToDatePickerVisible(visibleState, false)
}
