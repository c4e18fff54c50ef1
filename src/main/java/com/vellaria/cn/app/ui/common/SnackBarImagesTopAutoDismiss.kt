package com.vellaria.cn.app.ui.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Dismisses the snack bar after the given duration; a non-positive duration keeps it shown. */
private class SnackBarImagesTopAutoDismiss(
    private val durationMillis: Long,
    private val onDismiss: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    /**
     * If the coroutine is cancelled during delay, onDismiss is never called.
     */
    override suspend fun invoke(s: CoroutineScope) {
        if (durationMillis > 0L) {
            delay(durationMillis)
            onDismiss()
        }
    }
}
