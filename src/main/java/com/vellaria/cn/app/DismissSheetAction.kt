/*
 * Callback that hides a sheet by setting its visibility flag false.
 */
package com.vellaria.cn.app

import androidx.compose.runtime.MutableState

class DismissSheetAction(private val visible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visible.value = false
    }
}
