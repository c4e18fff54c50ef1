/*
 * Wraps the system wall clock, returning the current time in epoch milliseconds.
 */
package app.support

object Clock {
    fun nowMillis(): Long = System.currentTimeMillis()
}
