/*
 * Carries payment account updates as named raw JSON values under one parameters key.
 */
package com.vellaria.cn.app.data.models.request

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class UpdatePaymentAccountRequest(
    val parameters: Map<String, JsonElement>
)
