/*
 * Sets the shared visibility flag to false, hiding the start-date picker; repeated calls change
 * nothing.
 */
package com.vellaria.cn.app.ui.rewards

import androidx.compose.runtime.MutableState

/**
 * 关闭起始日期选择器。
 */
class MyBonusScreenDismissFromPicker(
    private val visible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        visible.value = false
    }
}
