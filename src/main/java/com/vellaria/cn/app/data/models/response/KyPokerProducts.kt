/*
 * Decodes a titled section of game entries from JSON.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing products key yields null rather than an empty list.
 */
@Serializable
data class KyPokerProducts(
    val title: String? = null,
    @SerialName("see_more") val seeMore: String? = null,
    val products: List<KyPokerProductGame>? = null,
)
