// Stand-in for the push SDK's (Airship, not on Maven Central) in-app layout library: how a toggle
// is drawn.
package com.urbanairship.android.layout.property

enum class ToggleType {
    SWITCH,
    CHECKBOX,
}
