package com.evdedex.infra.analytics

/** Names of the library's analytics events, by kind. */
interface EventName {

    /** What the consumer did in the conversation screen. */
    enum class ConsumerAction : EventName {
        CLICK_STRUCTURED_CONTENT,
        LOAD_SC_IMAGE_FAILED,
        REQUEST_CONVERSATION,
        SHOW_PROACTIVE_MESSAGE_IN_CONVERSATION,
        START_NEW_CONVERSATION,
    }
}
