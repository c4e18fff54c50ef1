/*
 * Dismiss callback that passes false to BettingHistoryDialogState.setFromDatePickerVisible
 * together with the shared visibility state.
 */
package com.vellaria.cn.app.ui.history

import androidx.compose.runtime.MutableState

internal class DismissFromDatePickerAction(
    private val visible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        BettingHistoryDialogState.setFromDatePickerVisible(
            visible = visible,
            shouldShow = false
        )
    }
}
