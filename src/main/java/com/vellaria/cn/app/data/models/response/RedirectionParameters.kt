/*
 * Decodes a parameters object whose only key, gameId, stays null when absent.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RedirectionParameters(
    @SerialName("gameId")
    val gameId: String? = null
)
