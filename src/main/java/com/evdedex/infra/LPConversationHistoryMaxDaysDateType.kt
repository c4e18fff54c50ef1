package com.evdedex.infra

/** Which date of a past conversation the history's day limit is counted from. */
enum class LPConversationHistoryMaxDaysDateType { startConversationDate, endConversationDate }
