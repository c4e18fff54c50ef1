/*
 * Holds onSheet and passes each sheet content given to invoke straight to it, with no added state
 * or logic.
 */
package com.vellaria.cn.app

import androidx.compose.runtime.Composable

/**
 * 封装LiveCasino底部弹窗回调
 *
 * @property onSheet 底部弹窗回调
 */
internal class LiveCasinoSheetForwarder(
    private val onSheet: (@Composable () -> Unit) -> Unit,
) : (@Composable () -> Unit) -> Unit {
    override fun invoke(content: @Composable () -> Unit) {
        onSheet(content)
    }
}
