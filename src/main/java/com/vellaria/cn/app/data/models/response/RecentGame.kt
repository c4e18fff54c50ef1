/*
 * Holds one recent-game record decoded with kotlinx.serialization, mapping lowercase JSON keys to
 * properties; every property defaults to null, so a key absent from the payload decodes as null
 * rather than failing.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The last two properties have no SerialName, so their JSON keys are the property names as
 * written, and being var they can be reassigned after decoding.
 */
@Serializable
data class RecentGame(
    @SerialName("productid")
    val productId: Int? = null,

    @SerialName("productname")
    val productName: String? = null,

    @SerialName("producttypename")
    val productTypeName: String? = null,

    @SerialName("gameid")
    val gameId: Int? = null,

    @SerialName("gamemainid")
    val gameMainId: Int? = null,

    @SerialName("gameexternalid")
    val gameExternalId: String? = null,

    @SerialName("gamename")
    val gameName: String? = null,

    @SerialName("gamefreeplay")
    val gameFreePlay: Boolean? = null,

    @SerialName("gamerealplay")
    val gameRealPlay: Boolean? = null,

    @SerialName("gameopeninnewwindow")
    val gameOpenInNewWindow: Boolean? = null,

    @SerialName("ispromoted")
    val isPromoted: Boolean? = null,

    @SerialName("launchproperties")
    val launchProperties: Map<String, String?>? = null,

    var highestProgressiveJackpotValue: Double? = null,

    var increasePerSecond: String? = null,
)
