package com.evdedex.api.request.message

import content.MessageContent

/** The text of a message event. */
@Suppress("ClassName")
class f_2(private val text: String) : MessageContent {
    override fun toJson(): Any = text
}
