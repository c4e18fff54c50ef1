package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One entry of the CMS promotion categories: the category key that promotions name, and the
 * label the category strip shows.
 */
@Serializable
data class PromotionCategoryItem(
    val name: String? = null,
    @SerialName("display_name") val displayName: String? = null,
)
