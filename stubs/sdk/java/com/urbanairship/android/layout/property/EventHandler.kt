// Stand-in for the push SDK's (Airship, not on Maven Central) in-app layout library: an event of
// a layout view (by its type name) and the state actions it runs.
package com.urbanairship.android.layout.property

class EventHandler(val type: String, val actions: List<String>)
