/*
 * Sets the shared visibility flag to true, and MyBonusScreenDismissFromPicker sets it back to
 * false.
 */
package com.vellaria.cn.app.ui.rewards

import androidx.compose.runtime.MutableState

/**
 * 打开起始日期选择器。
 */
class MyBonusScreenOpenFromPicker(
    private val visible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        visible.value = true
    }
}
