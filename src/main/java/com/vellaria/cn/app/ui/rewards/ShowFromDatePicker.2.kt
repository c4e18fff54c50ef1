package com.vellaria.cn.app.ui.rewards

import androidx.compose.runtime.MutableState

/**
 * Show from date picker named class
 */
internal class ShowFromDatePicker(
    private val visible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Always passes true, so repeated calls leave the picker shown.
        setFromDatePickerVisible(visible, true)
    }
}
