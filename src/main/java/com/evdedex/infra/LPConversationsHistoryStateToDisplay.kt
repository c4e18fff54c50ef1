package com.evdedex.infra

/** Which past conversations the chat screen shows: all of them, or only open or closed ones. */
enum class LPConversationsHistoryStateToDisplay { ALL, OPEN, CLOSE }
