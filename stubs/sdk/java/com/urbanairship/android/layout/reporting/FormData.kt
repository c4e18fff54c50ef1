// Stand-in for the push SDK's (Airship, not on Maven Central) in-app layout library: the data a
// layout form reports, a tree of named values.
package com.urbanairship.android.layout.reporting

abstract class FormData<T>(val identifier: String, val value: T?) {

    /** A form: its response type and the data of its children. */
    class Form(identifier: String, val responseType: String?, children: Set<FormData<*>>) :
        FormData<Set<FormData<*>>>(identifier, children)
}
