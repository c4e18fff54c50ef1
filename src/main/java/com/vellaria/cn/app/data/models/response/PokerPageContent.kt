/*
 * Describes one page section decoded from JSON: its display strings plus an optional list of
 * products.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so an object that lacks any key still decodes, and each SerialName
 * ties a snake_case JSON key to its property.
 */
@Serializable
data class PokerPageContent(
    @SerialName("title")
    val title: String? = null,
    @SerialName("top_image")
    val topImage: String? = null,
    @SerialName("background_image")
    val backgroundImage: String? = null,
    @SerialName("see_all")
    val seeAll: String? = null,
    @SerialName("see_all_title_page")
    val seeAllTitlePage: String? = null,
    @SerialName("view_type")
    val viewType: String? = null,
    @SerialName("products")
    val products: List<PokerProduct>? = null
)
