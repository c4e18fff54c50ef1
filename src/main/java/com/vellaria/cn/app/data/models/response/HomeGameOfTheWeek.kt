/*
 * Models a game-of-the-week JSON object, mapping each snake_case key to a camelCase property via
 * @SerialName.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so absent keys decode as null; the parameters object becomes a
 * string-to-string map.
 */
@Serializable
data class HomeGameOfTheWeek(

    @SerialName("title")
    var title: String? = null,

    @SerialName("game_title")
    var gameTitle: String? = null,

    @SerialName("game_subtitle")
    var gameSubtitle: String? = null,

    @SerialName("image")
    var image: String? = null,

    @SerialName("type")
    var type: String? = null,

    @SerialName("product_name")
    var productName: String? = null,

    @SerialName("game_id")
    var gameId: String? = null,

    @SerialName("see_all")
    var seeAll: String? = null,

    @SerialName("parameters")
    val overridingParameters: Map<String, String>? = null,

)
