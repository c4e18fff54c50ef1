/*
 * Decodes a titled, nullable list of poker products from JSON.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.Serializable

@Serializable
data class NineGamingPokerProducts(
    val title: String? = null,
    val products: List<NineGamingPokerProduct>? = null,
)
