/*
 * Error payload; message comes from the required errorMessage JSON key.
 */
package com.vellaria.cn.app.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MsiteApiError(
    @SerialName("errorMessage")
    val message: String
)
