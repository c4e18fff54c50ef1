/*
 * Decodes the gamehistory JSON array into GameHistoryItem objects; a missing key yields null.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GameHistory(
    @SerialName("gamehistory")
    val gameHistoryList: List<GameHistoryItem>? = null
)
