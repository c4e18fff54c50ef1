package com.evdedex.messaging.model

/** The messages store's orders and keys for loading messages. */
object AmsMessages {
    /** Which id the messages are loaded by. */
    enum class MessagesSortedBy { DialogId }
}
