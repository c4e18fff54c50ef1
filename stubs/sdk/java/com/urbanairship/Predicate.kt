// Stand-in for the push SDK's (Airship) Predicate: the filter that its activity monitor
// (app.lifecycle.ForegroundDetector, FilteredActivityCallbacks) applies to activities.
package com.urbanairship

fun interface Predicate<T> {
    fun apply(value: T): Boolean
}
