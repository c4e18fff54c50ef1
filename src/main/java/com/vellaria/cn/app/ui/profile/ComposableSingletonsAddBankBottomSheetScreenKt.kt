/*
 * Provides a composable lambda taking a message and flag that draws nothing.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
val addBankMessageContent: @Composable (String, Boolean) -> Unit = {
        message: String, positive: Boolean,
    ->
}
