/*
 * Describes one product entry that kotlinx.serialization maps to and from JSON.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON without a key still decodes.
 */
@Serializable
data class LaLigaRoomProduct(
    val name: String? = null,
    @SerialName("launch_type") val launchType: String? = null,
    val url: String? = null,
    val image: String? = null
)
