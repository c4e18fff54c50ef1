// Stand-in for the push SDK's (Airship, not on Maven Central) in-app layout library: what a form
// does with its data.
package com.urbanairship.android.layout.property

enum class FormBehaviorType {
    SUBMIT_EVENT,
}
