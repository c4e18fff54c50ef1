/*
 * Log severity levels, each with a display label and a one-letter code.
 */
package com.evdedex.lpappointmentscheduler.logger

enum class LogLevel(val label: String, val letter: Char) {
    ERROR("ERROR", 'E'),
    WARNING("WARN", 'W'),
    INFO("INFO", 'I'),
    DEBUG("DEBUG", 'D'),
    VERBOSE("VERBOSE", 'V')
}
