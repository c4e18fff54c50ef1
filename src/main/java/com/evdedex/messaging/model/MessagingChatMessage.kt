package com.evdedex.messaging.model

import com.evdedex.api.response.model.ContentType
import com.evdedex.infra.utils.EncryptionVersion

/** A message of a conversation: who sent it, its text, when, in which dialog, its event id, kind and state. */
class MessagingChatMessage(
    val originatorId: String?,
    val message: String?,
    val timeStamp: Long,
    val dialogId: String?,
    val eventId: String?,
    val messageType: MessageType,
    var messageState: MessageState,
    var serverSequence: Int,
    val contentType: String,
    val encryptionVersion: EncryptionVersion,
) {
    constructor(originatorId: String?, message: String?, timeStamp: Long, dialogId: String?, eventId: String?,
        messageType: MessageType, messageState: MessageState, encryptionVersion: EncryptionVersion) :
        this(originatorId, message, timeStamp, dialogId, eventId, messageType, messageState, -1, ContentType.text_plain.text, encryptionVersion)

    /** Who sent a message and what it holds. */
    enum class MessageType { AGENT, AGENT_IMAGE, CONTROLLER_SYSTEM, COBROWSE, CONSUMER }

    /** Where a message stands: received, read, failed to go out, sent and not yet answered; a form invitation also viewed, submitted or expired. */
    enum class MessageState { RECEIVED, READ, ERROR, PENDING, VIEWED, SUBMITTED, EXPIRED }
}
