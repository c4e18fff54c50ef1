/*
 * Decodes a pattern string and a message from the JSON keys "regex" and "validationerror". Each is
 * null when its key is absent.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HolderNameRegex(
    val regex: String? = null,
    @SerialName("validationerror") val validationErrorMessage: String? = null
)
