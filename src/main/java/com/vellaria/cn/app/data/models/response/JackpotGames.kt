/*
 * Holds one jackpot game entry that kotlinx.serialization decodes, with every field nullable and
 * defaulting to null.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because every field has a default, keys missing from the input are optional and stay null;
 * drawTime and jackpotAmount are var, so they can be reassigned after decoding.
 */
@Serializable
data class JackpotGames(
    val name: String? = null,
    @SerialName("game_name")
    val gameName: String? = null,
    val background: String? = null,
    val icon: String? = null,
    @SerialName("display_name")
    val displayName: String? = null,
    val amount: String? = null,
    @SerialName("parameters")
    val overridingParameters: Map<String, String>? = null,
    var drawTime: String? = null,
    var jackpotAmount: Long? = null
)
