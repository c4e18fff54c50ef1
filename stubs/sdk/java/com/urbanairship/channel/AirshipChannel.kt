// Stand-in for the push SDK's (Airship, not on Maven Central) channel: the device's registration,
// made locally at take-off. One-letter names are the app's callers'.
package com.urbanairship.channel

import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class AirshipChannel {
    private val listeners = CopyOnWriteArrayList<AirshipChannelListener>()

    var id: String? = null
        private set

    /** Adds a channel listener. */
    fun B(listener: AirshipChannelListener) {
        listeners.add(listener)
        id?.let { listener.onChannelCreated(it) }
    }

    fun create(seed: String) {
        if (id != null) return
        val created = UUID.nameUUIDFromBytes(seed.toByteArray()).toString()
        id = created
        listeners.forEach { it.onChannelCreated(created) }
    }
}

fun interface AirshipChannelListener {
    fun onChannelCreated(channelId: String)
}
