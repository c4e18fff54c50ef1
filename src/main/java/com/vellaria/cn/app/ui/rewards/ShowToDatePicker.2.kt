package com.vellaria.cn.app.ui.rewards

import androidx.compose.runtime.MutableState

/**
 * Show to date picker named class
 */
internal class ShowToDatePicker(
    private val visible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Always passes true, so repeated calls leave the picker shown.
        setToDatePickerVisible(visible, true)
    }
}
