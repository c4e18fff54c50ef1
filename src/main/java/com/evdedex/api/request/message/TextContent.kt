package com.evdedex.api.request.message

import content.MessageContent

/** The text of a message event. */
class TextContent(private val text: String) : MessageContent {
    override fun toJson(): Any = text
}
