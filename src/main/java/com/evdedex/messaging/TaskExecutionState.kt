/*
 * Task lifecycle states, each carrying a fixed integer code from 0 to 3.
 */
package com.evdedex.messaging

internal enum class TaskExecutionState(val code : Int) {
    CREATED(0),
    STARTED(1),
    SUCCESS(2),
    FAILURE(3)
}
