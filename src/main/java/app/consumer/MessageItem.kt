package app.consumer

import com.evdedex.messaging.model.MessagingChatMessage

/** A message of the conversation screen's list, as its view holder is bound to it: its conversation, its owner (the brand) and the message. */
class MessageItem(private val conversationId: String?, private val ownerId: String?, private val message: MessagingChatMessage?) {
    fun getConversationId() = conversationId

    fun getOwnerId() = ownerId

    fun getMessage() = message
}
