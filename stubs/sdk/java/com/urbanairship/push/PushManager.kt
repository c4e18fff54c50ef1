// Stand-in for the push SDK's (Airship, not on Maven Central) push manager: it keeps the push
// token and hands tokens and messages to the listeners. One-letter names are the app's callers'.
package com.urbanairship.push

import java.util.concurrent.CopyOnWriteArrayList

class PushManager {
    private val pushListeners = CopyOnWriteArrayList<PushListener>()
    private val tokenListeners = CopyOnWriteArrayList<PushTokenListener>()
    private var notificationListener: NotificationListener? = null

    var userNotificationsEnabled = false
        private set
    var pushToken: String? = null
        private set

    /** Enables user notifications. */
    fun o0(enabled: Boolean) {
        userNotificationsEnabled = enabled
    }

    /** Adds a push listener. */
    fun z(listener: PushListener) {
        pushListeners.add(listener)
    }

    /** Adds a push token listener. */
    fun A(listener: PushTokenListener) {
        tokenListeners.add(listener)
    }

    /** Sets the notification listener. */
    fun n0(listener: NotificationListener?) {
        notificationListener = listener
    }

    fun onNewToken(token: String) {
        if (token == pushToken) return
        pushToken = token
        tokenListeners.forEach { it.onPushTokenUpdated(token) }
    }

    fun onPush(message: PushMessage) {
        val posted = userNotificationsEnabled && message.alert != null
        pushListeners.forEach { it.onPushReceived(message, posted) }
        if (posted) notificationListener?.onNotificationPosted(message)
    }
}

class PushMessage(val data: Map<String, String>) {
    val alert: String? get() = data["com.urbanairship.push.ALERT"] ?: data["alert"]
}

fun interface PushListener {
    fun onPushReceived(message: PushMessage, notificationPosted: Boolean)
}

fun interface PushTokenListener {
    fun onPushTokenUpdated(token: String)
}

fun interface NotificationListener {
    fun onNotificationPosted(message: PushMessage)
}
