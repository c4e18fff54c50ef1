/*
 * Holds one decoded game history record; the JSON key producttype fills productType.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When the stake or won key is absent, decoding uses 0.0 for it rather than null.
 */
@Serializable
data class GameHistoryItem(
    val id: String? = null,
    val name: String? = null,
    val start: String? = null,
    val stop: String? = null,
    val stake: Double? = 0.0,
    val won: Double? = 0.0,
    val summary: String? = null,
    val status: String? = null,
    @SerialName("producttype")
    val productType: String? = null,
    val provider: String? = null
)
