/*
 * Deserializable wrapper whose optional banners list holds promotion detail banners.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.Serializable

@Serializable
data class PromotionsViaPage (
    val banners: List<PromotionDetailsBanner>? = null
)
