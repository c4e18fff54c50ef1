package com.evdedex.api.response.types

/** Who closed a conversation. Stored by ordinal (LPConversationData), so the order must stay. */
enum class CloseReason { AGENT, CONSUMER, SYSTEM }
