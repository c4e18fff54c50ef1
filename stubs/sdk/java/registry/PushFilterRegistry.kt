// Stand-in for the push SDK's (Airship, not on Maven Central) message filter: the app sets which
// Firebase messages Airship takes; with no filter set, it takes them all.
package registry

import com.google.firebase.messaging.RemoteMessage

class PushFilterRegistry private constructor() {
    @Volatile
    private var filter: (RemoteMessage) -> Boolean = { true }

    fun setFilter(filter: (RemoteMessage) -> Boolean) {
        this.filter = filter
    }

    fun accepts(message: RemoteMessage): Boolean = filter(message)

    companion object {
        private val instance = PushFilterRegistry()

        @JvmStatic
        fun getInstance() = instance
    }
}
