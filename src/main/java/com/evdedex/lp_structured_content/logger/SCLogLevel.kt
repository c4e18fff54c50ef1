/*
 * Log levels, each with a display label and a one-letter symbol.
 */
package com.evdedex.lp_structured_content.logger

enum class SCLogLevel(val label: String, val symbol: Char) {
    ERROR("ERROR", 'E'),
    WARNING("WARN", 'W'),
    INFO("INFO", 'I'),
    DEBUG("DEBUG", 'D'),
    VERBOSE("VERBOSE", 'V')
}
