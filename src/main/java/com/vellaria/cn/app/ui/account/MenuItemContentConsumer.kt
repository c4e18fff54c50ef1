/*
 * Takes composable content and discards it without calling it, so content passed here renders
 * nothing.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.runtime.Composable

object MenuItemContentConsumer : (@Composable () -> Unit) -> Unit {
    override fun invoke(content: @Composable () -> Unit) {
        consumeAndDismissContent(content)
    }

    private fun consumeAndDismissContent(content: @Composable () -> Unit) {
    }
}
