/*
 * Models one esports content section read from JSON, bundling display strings with lists of games
 * and products.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.ArrayList

/**
 * Every field defaults to null, so a key missing from the JSON decodes as null instead of failing.
 */
@Serializable
data class ESportsContent(
    val title: String? = null,
    @SerialName("view_type")
    val viewType: String? = null,
    val type: String? = null,
    @SerialName("see_all")
    val seeAll: String? = null,
    @SerialName("games")
    val eSportsGame: ArrayList<ESportsGame>? = null,
    @SerialName("products")
    val eSportsProducts: List<ESportsProduct>? = null,
    @SerialName("sponsor_logo")
    val sponsorLogo: String? = null

) {}
