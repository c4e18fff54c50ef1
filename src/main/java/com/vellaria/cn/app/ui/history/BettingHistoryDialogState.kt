package com.vellaria.cn.app.ui.history

import androidx.compose.runtime.MutableState

/**
 * Shows or hides the date pickers of the history and rewards screens through their visibility
 * flags.
 */
object BettingHistoryDialogState {
    fun setFromDatePickerVisible(visible: MutableState<Boolean>, shouldShow: Boolean) {
        visible.value = shouldShow
    }

    fun setToDatePickerVisible(visible: MutableState<Boolean>, shouldShow: Boolean) {
        visible.value = shouldShow
    }
}
