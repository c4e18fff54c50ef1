/*
 * Serializable response model holding a titled list of poker products, both optional.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.Serializable

@Serializable
data class V8PokerProducts(
    val title: String? = null,
    val products: List<V8PokerProduct>? = null,
)
