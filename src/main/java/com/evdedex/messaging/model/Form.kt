package com.evdedex.messaging.model

/** A secure form an agent invited the consumer to fill in: its invitation, the form, its conversation and its status. */
class Form(val invitationId: String, val formId: String, private val conversationId: String) {
    @Volatile
    var status = FormStatus.READY

    /** The conversation that the invitation came in. */
    fun b() = conversationId

    /** Where the form stands. */
    fun d() = status

    enum class FormStatus { READY, ABORTED, ERROR, VIEWED, EXPIRED, SUBMITTED }
}
