/*
 * Suspends five seconds, then calls onTimeout; cancelling the coroutine during the delay skips the
 * callback.
 */
package com.vellaria.cn.app.ui.common

import kotlinx.coroutines.delay

suspend fun hideAfterDelay(onTimeout: () -> Unit) {
    delay(5_000) // 5s
    onTimeout()
}
