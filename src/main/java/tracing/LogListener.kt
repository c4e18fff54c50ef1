package tracing

import com.evdedex.lpappointmentscheduler.logger.LogLevel

/** Takes the appointment scheduler's log lines (the host forwards them to its own log). */
interface LogListener {
    fun log(level: LogLevel, message: String)
}
