package com.evdedex.messaging.model

/** A stored message of a conversation, as the messages store reads it back, with its file if it has one. */
class FullMessageRow(private val message: MessagingChatMessage, private val file: FileMessage? = null) {
    fun getMessagingChatMessage() = message

    /** The message's file: its row and preview. */
    fun e() = file

    /** The message's file: its length and storage path. */
    fun i() = file
}
