/*
 * Suspends for 30 seconds, then calls onTimeout; cancelling first skips it.
 */
package com.vellaria.cn.app.ui.common

import kotlinx.coroutines.delay

private suspend fun quickDepositTimeout(
    onTimeout: () -> Unit
): Unit {
    delay(30000L)
    onTimeout()
}
