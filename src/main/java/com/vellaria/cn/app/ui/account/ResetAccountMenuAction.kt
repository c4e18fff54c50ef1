/*
 * Click action for one menu entry. It closes the dropdown and stores this entry's fixed index as
 * the selected one.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

class ResetAccountMenuAction(
    private val expanded: MutableState<Boolean>,
    private val selectedIndex: MutableIntState,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        expanded.value = false
        selectedIndex.intValue = index
    }
}
