/*
 * Maps a JSON object's "promos" array to promotionsList, which stays null when the key is absent.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PromotionList(
    @SerialName("promos")
    val promotionsList: List<Promotion>? = null
)
