// Stand-in for the push SDK's (Airship, not on Maven Central) in-app layout library: the kinds of
// view a layout model makes, as the app's models name them.
package com.urbanairship.android.layout.property

enum class ViewType {
    CONTAINER,
    EMPTY_VIEW,
    FORM_CONTROLLER,
}
