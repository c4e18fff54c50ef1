/*
 * Function object that holds one sheet callback and forwards each content passed to invoke to it
 * unchanged, with nothing added.
 */
package com.vellaria.cn.app

import androidx.compose.runtime.Composable

/**
 * 用于包装一个回调函数，将其转发给另一个回调函数
 *
 * @property onSheet 底部弹窗显示回调
 */
internal class ForwardSheetOne(private val onSheet: (@Composable () -> Unit) -> Unit) : (@Composable () -> Unit) -> Unit {
    override fun invoke(content: @Composable () -> Unit) {
        onSheet(content)
    }
}
