package com.evdedex.infra.log

/**
 * Internal enum representing log levels for this SDK.
 *
 * @property tag Returns the log TAG.
 * @property code Returns the log code.
 */
internal enum class LogLevel(val tag: String, val code: Char) {
    /**
     * Ordinals run from 0 to 5 and match the trailing numbers.
     */
    NONE("NONE", 'N'), // 0
    ERROR("ERROR", 'E'), // 1
    /**
     * The tag is "WARN", not the constant name.
     */
    WARNING("WARN", 'W'), // 2
    INFO("INFO", 'I'), // 3
    DEBUG("DEBUG", 'D'), // 4
    VERBOSE("VERBOSE", 'V') // 5
}
