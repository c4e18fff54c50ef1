/*
 * Wraps the JSON promos array of CmsPromotions; a missing key leaves the list null.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.Serializable

@Serializable
data class CmsPromotionsList(
    val promos: List<CmsPromotions>? = null,
)
