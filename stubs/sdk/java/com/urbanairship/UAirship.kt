// Stand-in for the push SDK's (Airship, not on Maven Central) entry point. It holds the take-off
// options, the push manager, the channel and the contact; nothing leaves this device. The
// one-letter names are the ones the app's callers use.
package com.urbanairship

import android.app.Application
import com.urbanairship.channel.AirshipChannel
import com.urbanairship.contacts.Contact
import com.urbanairship.push.PushManager

class UAirship private constructor(val application: Application, val options: AirshipConfigOptions) {

    private val pushManager = PushManager()
    private val channel = AirshipChannel()
    private val contact = Contact()

    /** Opens a deep link from a push; the listener returns whether it handled it. */
    var deepLinkListener: ((String) -> Boolean)? = null
        private set

    /** The push manager. */
    fun C(): PushManager = pushManager

    /** The channel. */
    fun o(): AirshipChannel = channel

    /** The contact (named user and its attributes). */
    fun r(): Contact = contact

    /** Sets the deep link listener. */
    fun O(listener: (String) -> Boolean) {
        deepLinkListener = listener
    }

    /** Hands a deep link to the listener; false when there is none or it declines. */
    fun deepLink(link: String): Boolean = deepLinkListener?.invoke(link) ?: false

    companion object {
        @Volatile
        private var shared: UAirship? = null

        /** Whether the SDK has taken off. */
        @JvmStatic
        fun I(): Boolean = shared != null

        /** The instance that took off. */
        @JvmStatic
        fun P(): UAirship = checkNotNull(shared) { "Take off must be called before shared()" }

        @JvmStatic
        @Synchronized
        fun takeOff(application: Application, options: AirshipConfigOptions, ready: (UAirship) -> Unit) {
            if (shared != null) return
            val airship = UAirship(application, options)
            shared = airship
            ready(airship)
            airship.channel.create(application.packageName)
        }
    }
}
