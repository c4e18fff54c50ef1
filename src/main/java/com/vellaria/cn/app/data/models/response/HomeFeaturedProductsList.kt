/*
 * Decodes a titled featured-product list; an absent title or products key becomes null.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.Serializable

@Serializable
data class HomeFeaturedProductsList(
    val title: String? = null,
    val products: List<HomeFeaturedProduct>? = null,
)
