/*
 * Callback that sets a shared visibility flag false, same as DismissSheetAction.
 */
package com.vellaria.cn.app

import androidx.compose.runtime.MutableState

class HideSheetAction(private val visible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visible.value = false
    }
}
