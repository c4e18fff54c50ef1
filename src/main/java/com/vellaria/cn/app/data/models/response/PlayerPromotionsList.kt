/*
 * Wrapper for a decoded list of promotions; the list stays null when its key is absent.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.Serializable

@Serializable
data class PlayerPromotionsList(
    val promotions : List<PlayerPromotions>? = null
)
