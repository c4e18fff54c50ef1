// Stand-in for the push SDK's (Airship, not on Maven Central) contact: the named user and the
// attributes set on it, kept in memory. One-letter names are the app's callers'.
package com.urbanairship.contacts

import java.util.Date

class Contact {
    var namedUserId: String? = null
        private set
    val attributes: MutableMap<String, Any> = java.util.concurrent.ConcurrentHashMap()

    /** Identifies the contact by a named user id. */
    fun N(namedUserId: String) {
        this.namedUserId = namedUserId
    }

    /** Starts an attribute edit; nothing is kept until it is applied. */
    fun C(): AttributeEditor = AttributeEditor(this)

    class AttributeEditor internal constructor(private val contact: Contact) {
        private val pending = LinkedHashMap<String, Any>()

        fun i(name: String, value: String) = apply { pending[name] = value }

        fun g(name: String, value: Int) = apply { pending[name] = value }

        fun j(name: String, value: Date) = apply { pending[name] = value }

        fun e(name: String, value: Double) = apply { pending[name] = value }

        /** Applies the edit. */
        fun a() {
            contact.attributes.putAll(pending)
        }
    }
}
