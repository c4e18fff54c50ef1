package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Reads the lowercase "recordcount" key; a missing count stays null rather than zero.
 */
@Serializable
data class MessagesUnread(
    @SerialName("recordcount")
    val recordCount: Int? = null,
)
