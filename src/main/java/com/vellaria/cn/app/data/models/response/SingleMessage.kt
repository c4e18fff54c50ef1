/*
 * Decodes a JSON object with at most one message; an absent key leaves it null.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.Serializable

@Serializable
data class SingleMessage(
    val message: Message? = null
)
