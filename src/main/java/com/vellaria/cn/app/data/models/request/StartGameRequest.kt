/*
 * Serializable request body pairing a product name, sent under the key productname, with a
 * string-keyed map of parameters whose values may be null.
 */
package com.vellaria.cn.app.data.models.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StartGameRequest(
    @SerialName("productname")
    val productName: String,
    @SerialName("parameters")
    val parameters: Map<String, String?>
)
