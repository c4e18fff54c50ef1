/*
 * Serializable response model that groups games under an event title; games stays mutable after
 * decoding.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpcomingSportsLeagues(
    @SerialName("event_title") val eventTitle: String? = null,
    var games: List<UpcomingSportsGames>? = null
)
