/*
 * Declares a top-level function that takes composable content with no parameters.
 */
package com.vellaria.cn.app.ui.history

import androidx.compose.runtime.Composable

fun DepositWithdrawalHistoryItemContentSlot(content: @Composable () -> Unit) {
}
