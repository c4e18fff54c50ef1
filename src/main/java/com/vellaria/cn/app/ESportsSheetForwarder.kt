/*
 * Wraps onSheet as a function object whose invoke hands each sheet content to it unchanged.
 */
package com.vellaria.cn.app

import androidx.compose.runtime.Composable

internal class ESportsSheetForwarder(
    private val onSheet: (@Composable () -> Unit) -> Unit,
) : (@Composable () -> Unit) -> Unit {
    override fun invoke(content: @Composable () -> Unit) {
        onSheet(content)
    }
}
