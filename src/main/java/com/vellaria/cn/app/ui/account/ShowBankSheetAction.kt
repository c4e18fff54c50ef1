/*
 * Function object that shows the bank sheet by setting its flag to true.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.runtime.MutableState

class ShowBankSheetAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
