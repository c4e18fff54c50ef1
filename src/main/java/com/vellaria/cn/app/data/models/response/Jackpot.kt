/*
 * Holds one jackpot section decoded from serialized data, with its display text fields and its
 * list of games.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent keys decode without error; three fields read differently
 * named keys through SerialName.
 */
@Serializable
data class Jackpot(
    val title: String? = null,
    @SerialName("see_all")
    val seeAll: String? = null,
    val type: String? = null,
    @SerialName("product_name")
    val productName: String? = null,
    val background: String? = null,
    @SerialName("games")
    val jackpotGames: List<JackpotGames>? = null
)
