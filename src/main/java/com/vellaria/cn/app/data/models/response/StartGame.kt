/*
 * Holds a decoded start-game response, a redirect URL plus a parameter map whose values may
 * themselves be null.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StartGame(
    @SerialName("redirecturl")
    val redirectUrl: String? = null,
    val parameters: Map<String, String?>? = null
)
