package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.Serializable

/**
 * The JSON key is "messages", the property name itself; a missing key gives null, not an empty
 * list.
 */
@Serializable
data class Messages(
    val messages: List<Message>? = null
)
