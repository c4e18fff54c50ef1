/*
 * Closes the start-date picker by asking BettingHistoryDialogState to set the given visibility
 * state to false.
 */
package com.vellaria.cn.app.ui.rewards

import com.vellaria.cn.app.ui.history.BettingHistoryDialogState
import androidx.compose.runtime.MutableState

/**
 * Hide from date picker named class
 */
internal class HideFromDatePicker(
    private val visible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        BettingHistoryDialogState.setFromDatePickerVisible(visible, false)
    }
}
