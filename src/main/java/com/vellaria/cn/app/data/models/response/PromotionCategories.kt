/*
 * Wraps the JSON "categories" array; the list and each of its entries may be null.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PromotionCategories(
    @SerialName("categories") val categoriesList: List<PromotionCategoryItem?>? = null
)
