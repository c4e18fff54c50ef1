/*
 * Collapses a dropdown by setting its shared expanded flag to false on each call.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.runtime.MutableState

private class CloseDropdownAction(private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}
