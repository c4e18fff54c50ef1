/*
 * The first consume returns value; every later call returns null.
 */
package app.analytics2

class OneTimeValue<T>(val value: T) {
    private var consumed = false
    fun consume(): T? = if (consumed) null else { consumed = true; value }
}
