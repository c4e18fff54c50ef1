/*
 * Open callback that passes true to BettingHistoryDialogState.setToDatePickerVisible together with
 * the shared visibility state.
 */
package com.vellaria.cn.app.ui.history

import androidx.compose.runtime.MutableState

internal class ShowToDatePickerAction(
    private val visible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        BettingHistoryDialogState.setToDatePickerVisible(
            visible = visible,
            shouldShow = true
        )
    }
}
