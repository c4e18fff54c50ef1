package com.evdedex.api.response.types

/** State of a conversation as the server reports it. */
enum class ConversationState { OPEN, CLOSE, LOCKED }
