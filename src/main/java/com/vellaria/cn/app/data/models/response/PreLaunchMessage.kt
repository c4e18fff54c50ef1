/*
 * Decoded pre-launch message with title, contents, actions and a type read from key messagetype;
 * every field is null when its key is absent.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PreLaunchMessage(
    val actions: List<Action>? = null,
    val title: String? = null,
    val contents: String? = null,
    @SerialName("messagetype")
    val messageType: String? = null,
)
