/*
 * Serializable request body holding an optional time interval plus category include and exclude
 * filters.
 */
package com.vellaria.cn.app.data.models.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Unlike the other fields, categoryId has no SerialName, so it is keyed by its property name.
 */
@Serializable
data class WaitingBonusesRequest(
    @SerialName("intervalstart")
    val intervalStart: String?,
    @SerialName("intervalend")
    val intervalEnd: String?,
    val categoryId: Int? = null,
    @SerialName("excludedcategoryids")
    val excludedCategoryIds: List<Int>? = null
)
