package com.evdedex.api.exception

/** A conversation in a server answer that can't be read (missing id or state). */
class BadConversationException(message: String) : Exception(message)
