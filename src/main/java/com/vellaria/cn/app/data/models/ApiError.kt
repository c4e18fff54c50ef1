/*
 * Holds an error payload decoded from JSON, with a required code and an optional external code.
 */
package com.vellaria.cn.app.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiError(
    @SerialName("errorcode") val code: String,
    @SerialName("externalerrorcode") val externalErrorCode: String? = null
)
