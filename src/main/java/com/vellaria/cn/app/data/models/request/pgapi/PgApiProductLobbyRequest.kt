/*
 * Request body for a product lobby call, serialized with kotlinx, sending productName as "product"
 * and parameters as "properties".
 */
package com.vellaria.cn.app.data.models.request.pgapi

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PgApiProductLobbyRequest(
    @SerialName(value = "product") val productName: String,
    val domain: String,
    val languageCode: String,
    @SerialName("properties") val parameters: Map<String, String?>
)
