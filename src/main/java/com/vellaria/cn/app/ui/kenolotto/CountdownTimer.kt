/*
 * Writes the time left until endMillis into a text state once a second as
 * days:hours:minutes:seconds. Once that moment has passed, it writes all zeros and returns.
 */
package com.vellaria.cn.app.ui.kenolotto

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit

internal suspend fun countdownTimer(
    endMillis: Long,
    state: MutableState<String>,
) {
    while (true) {
        val now = System.currentTimeMillis()
        val diff = endMillis - now

        if (diff <= 0) {
            state.value = "00:00:00:00"
            return
        }

        // Days are not wrapped, so they can exceed two digits. For example, a diff of 90061000 ms
        // gives 01:01:01:01.
        val days = TimeUnit.MILLISECONDS.toDays(diff)
        val hours = TimeUnit.MILLISECONDS.toHours(diff) % 24
        val minutes = TimeUnit.MILLISECONDS.toMinutes(diff) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(diff) % 60

        val formatted = String.format("%02d:%02d:%02d:%02d", days, hours, minutes, seconds)
        state.value = formatted

        delay(1000)
    }
}
