/*
 * Holds one promotion decoded with kotlinx.serialization, where @SerialName maps the feed's
 * lowercase keys such as "hero_banner_image" or "9gamingcarousel" onto camelCase properties. Every
 * property has a default, so a payload missing any key still decodes, and all fields except
 * isSelected are nullable.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The carousel placements and isVipOnly are nullable Ints rather than Booleans, so callers must
 * compare numbers and handle null. isSelected is the only var: it can be changed after decoding
 * and defaults to false when "selected" is absent.
 */
@Serializable
data class Promotion(
    val id: Int? = null,
    val title: String? = null,
    val subtext1: String? = null,
    val subtext2: String? = null,
    val categories: List<CmsPromotionsCategory>? = null,
    val image: String? = null,
    @SerialName("hero_banner_image")
    val heroBannerImage: String? = null,
    @SerialName("promo_badge")
    val promoBadge: String? = null,
    @SerialName("optincode")
    val optInCode: String? = null,
    val description: String? = null,
    val duration: String? = null,
    @SerialName("homecarousel")
    val homeCarousel: Int? = null,
    @SerialName("sportscarousel")
    val sportsCarousel: Int? = null,
    @SerialName("livecasinocarousel")
    val liveCasinoCarousel: Int? = null,
    @SerialName("casinocarousel")
    val casinoCarousel: Int? = null,
    @SerialName("kenolottocarousel")
    val kenoLottoCarousel: Int? = null,
    @SerialName("laligaroomcarousel")
    val laLigaRoomCarousel: Int? = null,
    @SerialName("esportscarousel")
    val eSportsCarousel: Int? = null,
    @SerialName("v8carousel")
    val v8Carousel: Int? = null,
    @SerialName("kycarousel")
    val kyCarousel: Int? = null,
    @SerialName("9gamingcarousel")
    val nineGamingCarousel: Int? = null,
    @SerialName("selected")
    var isSelected: Boolean = false,
    @SerialName("isVIPOnly")
    val isVipOnly: Int? = null,
    @SerialName("lottocarousel")
    val lottoCarousel: Int? = null,
    @SerialName("dashboardcarousel")
    val dashboardCarousel: Int? = null,
    @SerialName("livechatcarousel")
    val liveChatCarousel: Int? = null
)
