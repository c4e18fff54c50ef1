/*
 * Deserializes a response holding a lobby URL and string properties; absent JSON keys decode to
 * null.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StartGameV2(
    @SerialName("lobbyurl")
    val lobbyUrl: String? = null,
    @SerialName("properties")
    val properties: Map<String, String?>? = null,
)
