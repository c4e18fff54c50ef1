/*
 * Carries one decoded response object with text fields and a nested KenoLottoGame list, filled in
 * by kotlinx.serialization.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent keys decode without error; two properties map snake_case
 * JSON keys.
 */
@Serializable
data class KenoLotto(
    val title: String? = null,
    @SerialName("see_all") val seeAll: String? = null,
    val type: String? = null,
    @SerialName("product_name") val productName: String? = null,
    val games: List<KenoLottoGame>? = null,
)
