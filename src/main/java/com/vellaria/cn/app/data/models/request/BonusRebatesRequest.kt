/*
 * Request filter for bonus rebates, with an optional interval and category include or exclude
 * fields; categoryId keeps its property name as its JSON key.
 */
package com.vellaria.cn.app.data.models.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so BonusRebatesRequest() with no arguments is a valid instance.
 */
@Serializable
data class BonusRebatesRequest(
    @SerialName("intervalstart")
    val intervalStart: String? = null,

    @SerialName("intervalend")
    val intervalEnd: String? = null,

    val categoryId: Int? = null,

    @SerialName("excludedcategoryids")
    val excludedCategoryIds: List<Int>? = null
)
