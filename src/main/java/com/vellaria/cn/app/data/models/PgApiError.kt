/*
 * Decodes an API error body: the errorMessage key becomes message, alongside optional per-field
 * lists of validation messages.
 */
package com.vellaria.cn.app.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PgApiError(
    @SerialName("errorMessage") val message: String? = null,
    val validationErrors: Map<String, List<String?>>? = null,
)
