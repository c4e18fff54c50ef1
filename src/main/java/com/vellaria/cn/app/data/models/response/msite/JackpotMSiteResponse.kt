/*
 * Holds a decoded jackpot response, and any field absent from the input decodes to null.
 */
package com.vellaria.cn.app.data.models.response.msite

import kotlinx.serialization.Serializable

@Serializable
data class JackpotMSiteResponse(
    val status: Int? = null,
    val message: String? = null,
    val data: List<Jackpot>? = null,
)
