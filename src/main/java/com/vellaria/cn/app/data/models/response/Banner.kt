/*
 * Decodes a header banner with its tags, title and subtitle from JSON.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON with missing keys still decodes.
 */
@Serializable
data class Banner(

    @SerialName("header_banner") val headerBanner: String? = null,
    @SerialName("header_banner_tags") val headerBannerTags: List<BannerTag>? = null,
    @SerialName("title") val title: String? = null,
    @SerialName("subtitle") val subtitle: String? = null,

    )
