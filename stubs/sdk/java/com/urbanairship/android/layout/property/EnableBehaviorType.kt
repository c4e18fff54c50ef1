// Stand-in for the push SDK's (Airship, not on Maven Central) in-app layout library: what enables
// a layout view.
package com.urbanairship.android.layout.property

enum class EnableBehaviorType {
    FORM_VALIDATION,
    FORM_SUBMISSION,
}
