/*
 * Suspends the calling coroutine for 3000 ms; cancellation ends the wait early.
 */
package com.vellaria.cn.app

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits for 3 seconds.
 */
internal suspend fun CoroutineScope.waitForFingerprint() {
    delay(3000L)
}
