/*
 * Counts down in one-second ticks and publishes the time left as zero-padded day, hour and minute
 * strings in Compose states, setting the finished state to true when the timer ends.
 */
package com.vellaria.cn.app.ui.sports

import android.os.CountDownTimer
import androidx.compose.runtime.MutableState
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * 运动倒计时器。
 */
class SportsCountdownTimer(
    millisInFuture: Long,
    private val lastMinutes: Ref.ObjectRef<String>,
    private val minutesState: MutableState<String>,
    private val daysState: MutableState<String>,
    private val hoursState: MutableState<String>,
    private val finishedState: MutableState<Boolean>
) : android.os.CountDownTimer(millisInFuture, 1000) {
    override fun onFinish() {
        finishedState.value = true
    }

    override fun onTick(millisUntilFinished: Long) {
        val unit = TimeUnit.MILLISECONDS

        // Minutes within the current hour: for 90,061,000 ms the total of 1501 minutes minus 25
        // hours' 1500 gives "01".
        lastMinutes.element = String.format(
            "%02d",
            unit.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(unit.toHours(millisUntilFinished))
        )

        // Days, hours and minutes are rewritten only when the minute string changes, so most ticks
        // change no state.
        if (lastMinutes.element != minutesState.value || lastMinutes.element.isEmpty()) {
            daysState.value = String.format("%02d", unit.toDays(millisUntilFinished))
            hoursState.value = String.format(
                "%02d",
                (unit.toHours(millisUntilFinished) - TimeUnit.DAYS.toHours(unit.toDays(millisUntilFinished)))
            )
            minutesState.value = lastMinutes.element
        }
    }
}
