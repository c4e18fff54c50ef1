/*
 * Holds a promotion banner read from JSON, where every field is optional and defaults to null.
 * isEmpty reports whether any field arrived, and toPlayerPromotion copies the display fields into
 * a PlayerPromotions.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PromotionDetailsBanner(
    @SerialName("promotion_id")
    val promotionId: Int? = null,
    val headline: String? = null,
    val subtext1: String? = null,
    @SerialName("hero_banner_image")
    val heroBannerImage: String? = null,
    @SerialName("promo_badge")
    val promoBadge: String? = null,
    @SerialName("launch_type")
    val launchType: String? = null,
    @SerialName("game_id")
    val gameId: String? = null,
    val name: String? = null,
    val parameters: Map<String, String>? = null
) {
    /**
     * True only when all nine properties are null, so an empty parameters map still counts as
     * present data.
     */
    fun isEmpty(): Boolean {
        return listOf(
            promotionId, headline, subtext1, heroBannerImage, promoBadge, launchType, gameId, name, parameters
        ).all { it == null }
    }

    /**
     * promotionId is the one banner property not passed to PlayerPromotions.
     */
    fun toPlayerPromotion(): PlayerPromotions {
        return PlayerPromotions(
            subtext1 = this.subtext1,
            heroBannerImage = this.heroBannerImage,
            promoBadge = this.promoBadge,
            headline = this.headline,
            launchType = this.launchType,
            gameId = this.gameId,
            name = this.name,
            parameters = this.parameters
        )
    }
}
