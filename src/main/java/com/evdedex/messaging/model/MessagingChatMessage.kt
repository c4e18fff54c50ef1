package com.evdedex.messaging.model

/** A message of a conversation. */
class MessagingChatMessage {
    /** Who sent a message and what it holds. */
    enum class MessageType { AGENT_IMAGE }

    /** Where a message stands: received, read, or failed to go out. */
    enum class MessageState { RECEIVED, READ, ERROR }
}
