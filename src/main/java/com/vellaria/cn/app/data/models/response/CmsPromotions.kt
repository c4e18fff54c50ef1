/*
 * Describes a promotion record decoded by kotlinx.serialization, mapping snake_case JSON keys to
 * camelCase properties.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so JSON missing any key still decodes. categoryIds is the only
 * mutable property, and with no SerialName it maps to the key categoryIds as written.
 */
@Serializable
data class CmsPromotions(
    @SerialName("promotion_id") val promotionId: Int? = null,
    val subtext1: String? = null,
    val image: String? = null,
    @SerialName("hero_banner_image") val heroBannerImage: String? = null,
    @SerialName("promo_badge") val promoBadge: String? = null,
    val description: String? = null,
    @SerialName("is_rebate") val isRebate: Boolean? = null,
    @SerialName("opt_out_enabled") val optOutEnabled: Boolean? = null,
    val categories: List<CmsPromotionsCategory>? = null,
    var categoryIds: List<Long>? = null
)
