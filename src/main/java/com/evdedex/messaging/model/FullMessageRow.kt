package com.evdedex.messaging.model

/** A stored message of a conversation, as the messages store reads it back. */
class FullMessageRow(private val message: MessagingChatMessage) {
    fun getMessagingChatMessage() = message
}
