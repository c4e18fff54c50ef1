package store

/** The consumers' subscriptions to their conversations' changes: the subscription id, and whether it is on. */
class ConversationStore {
    private val subscriptionIds = HashMap<String, String>()
    private val subscribed = HashMap<String, Boolean>()

    @Synchronized
    fun setSubscriptionId(consumerId: String, subscriptionId: String) {
        subscriptionIds[consumerId] = subscriptionId
    }

    @Synchronized
    fun setSubscribed(consumerId: String, isSubscribed: Boolean) {
        subscribed[consumerId] = isSubscribed
    }
}
