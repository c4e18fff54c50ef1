package events

/**
 * The messaging library's request bus: an object posted here goes to every handler subscribed to
 * its class (or a supertype of it), in the order they subscribed.
 */
class EventBus private constructor() {
    private val handlers = ArrayList<Pair<Class<*>, (Any) -> Unit>>()

    @Synchronized
    fun <T : Any> subscribe(type: Class<T>, handler: (T) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        handlers.add(type to (handler as (Any) -> Unit))
    }

    fun post(event: Any) {
        val matching = synchronized(this) { handlers.filter { it.first.isInstance(event) } }
        matching.forEach { it.second(event) }
    }

    companion object {
        private val instance = EventBus()

        @JvmStatic
        fun getInstance() = instance
    }
}
