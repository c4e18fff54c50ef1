package app.request

/** Asks the brand's socket at [connectionUrl] for the events of [dialogId] from sequence [fromSeq] on. */
class SubscriptionRequest(
    val connectionUrl: String,
    val conversationId: String,
    val dialogId: String,
    val fromSeq: Int,
)
